/*
 * Decodes JSON strings into ProductEvent objects, returned as BaseEvent, and reports the fixed key
 * "productEvents". The JSON codec is taken from the core component graph on the first parse.
 */
package com.dorririx.core.analytics.entityParser

import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.parser.EntityParser
import com.dorririx.core.analytics.ProductEvent
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.lib_serialization.AppSerializer
import kotlinx.serialization.decodeFromString

class ProductEntityParserImpl : EntityParser {

    private val serializer: AppSerializer by lazy {
        // The lookup runs once, on the first parse, and the result is reused by every later call.
        CoreComponentHolder.instance.coreDelegate!!.invoke().appSerializer()
    }

    override fun getEventsKey(): String {
        return "productEvents"
    }

    override fun parse(eventData: String): BaseEvent {
        return serializer.json.decodeFromString<ProductEvent>(eventData)

    }
}
