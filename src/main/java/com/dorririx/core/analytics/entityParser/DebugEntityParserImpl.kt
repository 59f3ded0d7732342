/*
 * Decodes JSON strings into DebugEvent objects, returned as BaseEvent, and reports the fixed key
 * "debugEvents". The JSON codec is taken from the core component graph on the first parse.
 */
package com.dorririx.core.analytics.entityParser

import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.parser.EntityParser
import com.dorririx.core.analytics.DebugEvent
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.lib_serialization.AppSerializer
import kotlinx.serialization.decodeFromString

class DebugEntityParserImpl : EntityParser {

    private val serializer: AppSerializer by lazy {
        // lazy resolves this once and caches it, so any later change to the holder is not seen.
        CoreComponentHolder.instance.coreDelegate!!.invoke().appSerializer()
    }

    override fun getEventsKey(): String {
        return "debugEvents"
    }

    override fun parse(eventData: String): BaseEvent {
        return serializer.json.decodeFromString<DebugEvent>(eventData)
    }
}
