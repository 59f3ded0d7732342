package com.dorririx.analytics_api.abstractions

import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.data.events.CustomEvent
import com.dorririx.core.analytics.AnalyticsEvent

/** The live modules' analytics sink: takes the events their screens and ads log. */
interface AnalyticsManager {
    fun logEvent(event: AnalyticsEvent)
    fun logEvent(event: CustomEvent)

    /** A live screen's click or impression, stored as its analytics event. */
    fun track(event: BaseEvent) = logEvent(event.toAnalyticsEvent())

    fun logEvent(event: BaseEvent) = track(event)
}
