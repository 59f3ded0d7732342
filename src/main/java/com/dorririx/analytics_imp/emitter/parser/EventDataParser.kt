/*
 * Builds the upload body from stored rows, keeping their order; an empty list gives an empty
 * events array.
 */
package com.dorririx.analytics_imp.emitter.parser

import com.dorririx.analytics_imp.data.StoredEvent
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Turns a batch of stored events into the upload's body: `{"events": [{"name": ..., "data": {...}}]}`. */
class EventDataParser {
    fun parse(events: List<StoredEvent>): JsonObject = buildJsonObject {
        put("events", buildJsonArray {
            events.forEach { event ->
                add(buildJsonObject {
                    put("name", event.name)
                    // Valid JSON is embedded as is; anything else, such as the text oops, goes in
                    // as the string "oops".
                    put("data", runCatching { Json.parseToJsonElement(event.data) }.getOrElse { JsonPrimitive(event.data) })
                })
            }
        })
    }
}
