/*
 * Decodes JSON strings into PopShopQuizEvent objects, returned as BaseEvent, and reports the fixed
 * key "popshopQuizEvents". The JSON codec is taken from the core component graph on the first
 * parse.
 */
package com.dorririx.core.analytics.entityParser

import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.parser.EntityParser
import com.dorririx.core.analytics.PopShopQuizEvent
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.lib_serialization.AppSerializer
import kotlinx.serialization.decodeFromString

class PopShopQuizEntityParserImpl : EntityParser {

    private val serializer: AppSerializer by lazy {
        CoreComponentHolder.instance.coreDelegate!!.invoke().appSerializer()
    }

    override fun getEventsKey(): String {
        return "popshopQuizEvents"
    }

    override fun parse(eventData: String): BaseEvent {
        // The decode target is fixed to PopShopQuizEvent, and mismatched or malformed input
        // throws.
        return serializer.json.decodeFromString<PopShopQuizEvent>(eventData)

    }
}
