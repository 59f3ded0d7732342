package com.dorririx.behold.sdk.internal.analytics.snowplow.tracker

import android.content.Context
import android.util.Log
import com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.events.Event
import com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.queue.QueueConfig
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.emitter.HttpMethod
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.emitter.RequestSecurity
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.eventQueue.EventQueueIds
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** The events waiting in each queue, at most bufferLimit in all (the oldest go first). */
class EventStore(private val bufferLimit: Int) {
    private val events = LinkedHashMap<String, MutableList<JSONObject>>()

    @Synchronized
    fun add(queue: String, event: JSONObject): Int {
        val list = events.getOrPut(queue) { mutableListOf() }
        list += event
        while (size() > bufferLimit && bufferLimit >= 0) events.values.first { it.isNotEmpty() }.removeAt(0)
        return list.size
    }

    @Synchronized
    fun take(queue: String): List<JSONObject> = events.remove(queue).orEmpty()

    @Synchronized
    fun queues(): List<String> = events.keys.toList()

    @Synchronized
    fun size() = events.values.sumOf { it.size }

    @Synchronized
    fun removeAllEvents() = events.clear()
}

/** Sends each queue's events as one POST of a JSON batch to the queue's uri once its threshold is reached or on a flush. */
class Emitter private constructor(private val queues: Map<EventQueueIds, QueueConfig>, bufferLimit: Int) {
    val eventStore = EventStore(bufferLimit)
    private val client = OkHttpClient()
    private var security = RequestSecurity.HTTP
    private var method = HttpMethod.POST

    fun withRequestSecurity(security: RequestSecurity) = apply { this.security = security }
    fun withHttpMethod(method: HttpMethod) = apply { this.method = method }

    fun add(event: Event) {
        val queue = runCatching { EventQueueIds.valueOf(event.queue) }.getOrDefault(EventQueueIds.q_0)
        val count = eventStore.add(queue.queueValue, event.toJson())
        if (count >= (queues[queue]?.eventThreshold ?: 1)) send(queue.queueValue)
    }

    /** Sends every queue's waiting events; [tag] is the flush reason sent with them. */
    fun flush(tag: String) = eventStore.queues().forEach { send(it, tag) }

    private fun send(queue: String, tag: String? = null) {
        val events = eventStore.take(queue)
        if (events.isEmpty()) return
        val uri = queues[runCatching { EventQueueIds.valueOf(queue) }.getOrDefault(EventQueueIds.q_0)]?.uri ?: return
        val body = JSONObject().put("events", JSONArray(events)).apply { tag?.let { put("flush", it) } }
        try {
            client.newCall(Request.Builder().url(uri).post(body.toString().toRequestBody("application/json".toMediaType())).build())
                .execute().use { if (!it.isSuccessful) error("status ${it.code}") }
        } catch (e: Exception) {
            // Unsent events go back to wait for the next send.
            events.forEach { eventStore.add(queue, it) }
            Log.d("Behold", "Events not sent: ${e.message}")
        }
    }

    class Builder(private val context: Context) {
        private var bufferLimit = 50000
        private var queues: Map<EventQueueIds, QueueConfig> = emptyMap()

        /** The events are kept in memory: no database path is used. */
        fun withDatabsePath(path: String?) = this
        /** Sends run on the tracker's one task thread. */
        fun withThreadCount(count: Int) = this
        fun withBufferLimit(limit: Int) = apply { bufferLimit = limit }
        fun withQueues(queues: Map<EventQueueIds, QueueConfig>) = apply { this.queues = HashMap(queues) }
        fun build() = Emitter(queues, bufferLimit)
    }
}
