/*
 * Registers four event classes as polymorphic subtypes of BaseEvent so that a value typed as
 * BaseEvent serializes by its concrete class.
 */
package com.shop.injector.serialization

import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.data.events.ClickEvent
import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.analytics_api.data.events.PageViewEvent
import com.shop.common.api.analytics.events.EngagementEvent
import kotlinx.serialization.modules.SerializersModule

/**
 * As a function object, each invoke builds a fresh SerializersModule rather than returning a
 * shared one.
 */
internal object AnalyticsSerializersModule : () -> SerializersModule {
    override fun invoke() = SerializersModule {
        // An event class not listed here cannot be encoded or decoded through a BaseEvent
        // reference.
        polymorphic(BaseEvent::class) {
           subclass(PageViewEvent::class, PageViewEvent.serializer())
           subclass(ImpressionEvent::class, ImpressionEvent.serializer())
           subclass(ClickEvent::class, ClickEvent.serializer())
           subclass(EngagementEvent::class, EngagementEvent.serializer())
        }
    }
}
