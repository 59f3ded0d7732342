/*
 * Decodes JSON strings into AnalyticsEvent objects, returned as BaseEvent, and reports the fixed
 * key "checkoutEvents". The JSON codec is taken from the core component graph on the first parse.
 */
package com.dorririx.core.analytics.entityParser

import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.parser.EntityParser
import com.dorririx.core.analytics.AnalyticsEvent
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.lib_serialization.AppSerializer
import kotlinx.serialization.decodeFromString

class CheckoutEntityParserImpl : EntityParser {

    private val serializer: AppSerializer by lazy {
        // coreDelegate must be set before the first parse, or !! throws here.
        CoreComponentHolder.instance.coreDelegate!!.invoke().appSerializer()
    }

    override fun getEventsKey(): String {
        return "checkoutEvents"
    }

    override fun parse(eventData: String): BaseEvent {
        return serializer.json.decodeFromString<AnalyticsEvent>(eventData)

    }
}
