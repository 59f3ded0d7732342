/*
 * Decodes JSON strings into VideoCollectionEvent objects, returned as BaseEvent, and reports the
 * fixed key "videoCollectionEvents". The JSON codec is taken from the core component graph on the
 * first parse.
 */
package com.dorririx.core.analytics.entityParser

import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.parser.EntityParser
import com.dorririx.core.analytics.VideoCollectionEvent
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.lib_serialization.AppSerializer
import kotlinx.serialization.decodeFromString

class VideoCollectionEntityParseImpl : EntityParser {

    private val serializer: AppSerializer by lazy {
        // coreDelegate has to be non-null by the time of the first parse, or !! throws.
        CoreComponentHolder.instance.coreDelegate!!.invoke().appSerializer()
    }

    override fun getEventsKey(): String {
        return "videoCollectionEvents"
    }

    override fun parse(eventData: String): BaseEvent {
        return serializer.json.decodeFromString<VideoCollectionEvent>(eventData)

    }
}
