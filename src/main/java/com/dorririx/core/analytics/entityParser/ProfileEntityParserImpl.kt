/*
 * Decodes JSON strings into ProfileEvent objects, returned as BaseEvent, and reports the fixed key
 * "profileEvents". The JSON codec is taken from the core component graph on the first parse.
 */
package com.dorririx.core.analytics.entityParser

import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.parser.EntityParser
import com.dorririx.core.analytics.ProfileEvent
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.lib_serialization.AppSerializer
import kotlinx.serialization.decodeFromString

class ProfileEntityParserImpl:EntityParser {

    private val serializer: AppSerializer by lazy {
        CoreComponentHolder.instance.coreDelegate!!.invoke().appSerializer()
    }

    override fun getEventsKey(): String {
        return "profileEvents"
    }

    override fun parse(eventData: String): BaseEvent {
        // Malformed input, or input missing fields that ProfileEvent requires, makes the decode
        // throw.
        return serializer.json.decodeFromString<ProfileEvent>(eventData)
    }
}
