/*
 * Decodes JSON strings into ErrorEvent objects, returned as BaseEvent, and reports the fixed key
 * "errorEvents". The JSON codec is taken from the core component graph on the first parse.
 */
package com.dorririx.core.analytics.entityParser

import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.parser.EntityParser
import com.dorririx.core.analytics.ErrorEvent
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.lib_serialization.AppSerializer
import kotlinx.serialization.decodeFromString

class ErrorEntityParserImpl : EntityParser {

    private val serializer: AppSerializer by lazy {
        CoreComponentHolder.instance.coreDelegate!!.invoke().appSerializer()
    }

    override fun getEventsKey(): String {
        return "errorEvents"
    }

    override fun parse(eventData: String): BaseEvent {
        // Input that does not match ErrorEvent makes the decode throw, and the exception reaches
        // the caller.
        return serializer.json.decodeFromString<ErrorEvent>(eventData)

    }
}
