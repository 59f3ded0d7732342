package com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.events

import org.json.JSONObject

/** A tracked event: its name, its queue and its payload. */
abstract class Event(val name: String, val queue: String, val payload: Map<String, String?>) {
    fun toJson(): JSONObject = JSONObject().put("e", name).put("q", queue).put("p", JSONObject(payload))
}

/** A custom event with a payload of its own. */
class SelfDescribing private constructor(name: String, queue: String, payload: Map<String, String?>) : Event(name, queue, payload) {

    class DefaultBuilder {
        private var payload: Map<String, String?> = emptyMap()
        private var name = ""
        private var queue = ""

        fun withPayload(payload: Map<String, String?>) = apply { this.payload = HashMap(payload) }
        fun withName(name: String) = apply { this.name = name }
        /** The queue (EventQueueIds' value) the event is sent with. */
        fun withBehold(queue: String) = apply { this.queue = queue }
        fun build() = SelfDescribing(name, queue, payload)
    }
}
