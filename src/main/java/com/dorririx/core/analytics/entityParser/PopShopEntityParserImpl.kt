/*
 * Decodes JSON strings into PopShopEvent objects, returned as BaseEvent, and reports the fixed key
 * "popshopEvents". The JSON codec is taken from the core component graph on the first parse.
 */
package com.dorririx.core.analytics.entityParser

import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.parser.EntityParser
import com.dorririx.core.analytics.PopShopEvent
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.lib_serialization.AppSerializer
import kotlinx.serialization.decodeFromString

class PopShopEntityParserImpl : EntityParser {

    private val serializer: AppSerializer by lazy {
        // Resolved on first access, so coreDelegate must be set before parse runs, or !! throws.
        CoreComponentHolder.instance.coreDelegate!!.invoke().appSerializer()
    }

    override fun getEventsKey(): String {
        return "popshopEvents"
    }

    override fun parse(eventData: String): BaseEvent {
        return serializer.json.decodeFromString<PopShopEvent>(eventData)

    }
}
