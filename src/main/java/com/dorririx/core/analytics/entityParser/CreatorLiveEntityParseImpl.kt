/*
 * Decodes JSON strings into CreatorLiveEvent objects, returned as BaseEvent, and reports the fixed
 * key "creatorEvents". The JSON codec comes from the core component graph on the first parse.
 */
package com.dorririx.core.analytics.entityParser

import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.parser.EntityParser
import com.dorririx.core.analytics.CreatorLiveEvent
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.lib_serialization.AppSerializer
import kotlinx.serialization.decodeFromString

class CreatorLiveEntityParseImpl : EntityParser {

    private val serializer: AppSerializer by lazy {
        CoreComponentHolder.instance.coreDelegate!!.invoke().appSerializer()
    }

    override fun getEventsKey(): String {
        return "creatorEvents"
    }

    override fun parse(eventData: String): BaseEvent {
        // Malformed JSON or a JSON shape that does not match CreatorLiveEvent makes
        // decodeFromString throw, not return null.
        return serializer.json.decodeFromString<CreatorLiveEvent>(eventData)

    }
}
