/*
 * Sends analytics events through a singleton tracker. logEvent turns a Bundle into a string map
 * with user identifiers added, and sendEvent normalises the event name, adds a server offset and
 * builds a self-describing event. On a background coroutine, sendEvent either parks the event in
 * pendingEvents while initialized is false or dispatches it through the current tracker.
 * initTracker builds the emitter, with four queues configured from the stored "tracker_data" JSON,
 * then drains pendingEvents. Both initialized and pendingEvents are read and written under the
 * lock on this object, so no parked event is added after the drain.
 */
package com.dorririx.behold.sdk.libraries.analytics

import android.content.Context
import android.os.Bundle
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.DevicePlatforms
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.emitter.HttpMethod
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.emitter.RequestSecurity
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.eventQueue.EventQueueIds
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.utils.LogLevel
import com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.Emitter
import com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.FlushTask
import com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.DispatchTask
import com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.Subject
import com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.TaskRunner
import com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.Tracker
import com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.queue.QueueConfig
import com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.events.Event
import com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.events.SelfDescribing
import com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.logging.LoggerConfig
import com.dorririx.behold.sdk.internal.analytics.ContextStore
import com.dorririx.behold.sdk.internal.config.AppConfig
import com.dorririx.behold.sdk.internal.common.AppInfo
import com.dorririx.behold.sdk.internal.common.PrefsStore
import com.dorririx.behold.sdk.internal.common.time.ServerTime
import com.dorririx.behold.sdk.internal.network.LogTags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max

object BeholdAnalytics {
    /**
     * Becomes true only at the end of initTracker's build branch and never goes back to false;
     * sendEvent reads it under the object lock to choose between parking and dispatching.
     */
    @Volatile
    var initialized: Boolean = false
    /**
     * Read once when the object is first touched, so later config changes are not seen here.
     */
    val userId = AppConfig.Config.get().settings.userId
    val googlePlayId = AppConfig.Config.get().settings.googlePlayId
    /**
     * May be null at start; logEvent retries the preference lookup on each call until a value
     * appears.
     */
    var rpId: String? = PrefsStore.getInstance().get("rid")
    /**
     * Null until an event arrives before initialization; initTracker dispatches every entry and
     * then resets it to null.
     */
    var pendingEvents: MutableList<Event>? = null
    /**
     * Overwritten from the "te" key when initTracker builds the tracker; until then it stays true,
     * so early events are accepted.
     */
    var trackingEnabled = true
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    private fun initTracker(
        flushTag: String,
        context: Context
    ) {
        // Holding the same lock as sendEvent means an event is either parked before this block
        // drains the list, or it sees initialized as true and is dispatched directly.
        synchronized(this) {

            if (null == Tracker.getInstance()) {
                val url = LogTags.baseUrl + "/partner/v1/events"
                val queueData = HashMap<EventQueueIds, QueueConfig>()
                // These defaults stand when tracker data is absent, unparseable or lacks a key.
                var bufferLimit = 50000
                var bufferTimeout = 600
                var flushTimeout = 600
                var deletePreviousEvents = false
                var customDomain = url

                // Expected keys: "te" tracking flag, "de" delete stored events, "dn" endpoint,
                // "tqaV2" queue settings, "bl", "bto" and "fto" limits.
                val trackerData = PrefsStore.getInstance().get("tracker_data")
                if (!trackerData.isNullOrEmpty()) {
                    try {
                        val obj = JSONObject(trackerData)
                        trackingEnabled = obj.optBoolean("te", true)
                        deletePreviousEvents = obj.optBoolean("de", false)
                        customDomain = obj.optString("dn", url)
                        // Each q_n entry may set "eth" (event threshold) and "uri"; a missing
                        // field falls back to that queue's default threshold or to customDomain.
                        obj.optJSONObject("tqaV2")?.let {
                            it.optJSONObject("q_0")?.let { q0 ->
                                putQueue(q0.optInt("eth", 50), q0.optString("uri", customDomain), "q_0", queueData)
                            }
                            it.optJSONObject("q_1")?.let { q1 ->
                                putQueue(q1.optInt("eth", 25), q1.optString("uri", customDomain), "q_1", queueData)
                            }
                            it.optJSONObject("q_2")?.let { q2 ->
                                putQueue(q2.optInt("eth", 10), q2.optString("uri", customDomain), "q_2", queueData)
                            }
                            it.optJSONObject("q_3")?.let { q3 ->
                                putQueue(q3.optInt("eth", 4), q3.optString("uri", customDomain), "q_3", queueData)
                            }
                        }
                        // A stored -1 counts as missing, so {"bl":2000} gives 2000 while {"bl":-1}
                        // gives 50000.
                        val bl = obj.optInt("bl", -1)
                        bufferLimit = if (bl != -1) bl else 50000
                        val bto = obj.optInt("bto", -1)
                        bufferTimeout = if (bto != -1) bto else 600
                        val fto = obj.optInt("fto", -1)
                        flushTimeout = if (fto != -1) fto else 600
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // Fills any queue the data left out with thresholds 50, 25, 10 and 4 on
                // customDomain, so all four queue ids end up configured.
                var queue: QueueConfig? = queueData[EventQueueIds.q_0]
                if (null == queue) {
                    putQueue(50, customDomain, "q_0", queueData)
                }
                queue = queueData[EventQueueIds.q_1]
                if (null == queue) {
                    putQueue(25, customDomain, "q_1", queueData)
                }
                queue = queueData[EventQueueIds.q_2]
                if (null == queue) {
                    putQueue(10, customDomain, "q_2", queueData)
                }
                queue = queueData[EventQueueIds.q_3]
                if (null == queue) {
                    putQueue(4, customDomain, "q_3", queueData)
                }

                // Create new Emitter object
                val emitter: Emitter = Emitter.Builder(context)
                    .withDatabsePath(null)
                    .withThreadCount(1)
                    .withBufferLimit(bufferLimit)
                    .withQueues(queueData)
                    .build()

                // Clear events stored earlier when the tracker data asks for it
                if (deletePreviousEvents) {
                    // Runs before the tracker is built, so events stored on an earlier run are
                    // dropped before any are sent.
                    emitter.eventStore.removeAllEvents()
                }

                // Create new Subject object - it carries the app and user details sent with events
                val subject: Subject = Subject.Builder().withContext(context).build()

                subject.setCustomDetail("appname", AppInfo.getInstance().appName)
                subject.setCustomDetail("appver", AppInfo.getInstance().appVersion.toString())
                subject.setCustomDetail("gid", AppInfo.getInstance().gid())
                subject.setCustomDetail("uid", userId)
                subject.setCustomDetail("pid", AppConfig.Config.get().settings.partnerId)

                val builder = Tracker.Builder(
                    emitter, "behold",
                    context.applicationContext.packageName, context.applicationContext
                )
                builder.withLogLevel(LogLevel.OFF)
                builder.withBase64Encoding(false)

                // The thread count is at least 3, or the processor count if that is higher.
                builder.withDevicePlatform(DevicePlatforms.Mobile).withSubject(subject)
                    .withThreadCount(max(3, Runtime.getRuntime().availableProcessors()))
                    .withSessionChecking(true)
                    .withForegroundTracking(true)
                    .withBackgroundTracking(false)
                    .withLifecycleTracking(false)
                    .withPlatformContext(true)
                    .withBufferTimeout(bufferTimeout)
                    .withFlushTimeout(flushTimeout)
                Tracker.setup(flushTag, Tracker.setup(flushTag, builder.build()))

                LoggerConfig.contextStore = ContextStore(context)
                // Safe calls mean nothing changes if no current tracker exists.
                Tracker.current()?.emitter?.
                    withRequestSecurity(RequestSecurity.HTTP)?.
                    withHttpMethod(HttpMethod.POST)

                initialized = true
            }
            // Runs on every call, not only after building; each event goes through dispatchEvent,
            // which skips it if the tracker is not running, and the list is cleared either way.
            pendingEvents?.let {
                it.forEach { event ->
                    dispatchEvent(event)
                }
                pendingEvents = null
            }
        }
    }

    /**
     * Initializes if needed, then runs a FlushTask for this tag on the current emitter; with no
     * tracker or emitter nothing is flushed.
     */
    fun flushEvent(flushTag: String, context: Context) {
        coroutineScope.launch {
            initTracker(flushTag, context)
            Tracker.current()?.let {
                it.emitter?.let { emitter ->
                    TaskRunner.execute(FlushTask(emitter, flushTag))
                }
            }
        }
    }

    fun initAndroidTrackerAsync(flushTag: String, context: Context) {
        coroutineScope.launch {
            initTracker(flushTag, context)
        }
    }

    /**
     * valueOf throws IllegalArgumentException unless prefKey matches an EventQueueIds constant
     * name; an existing entry for that id is replaced.
     */
    fun putQueue(limit: Int, customDomain: String, prefKey: String, map: HashMap<EventQueueIds, QueueConfig>){
        val queue = QueueConfig()
        queue.eventThreshold = limit
        queue.uri = customDomain
        map[EventQueueIds.valueOf(prefKey)] = queue
    }

    /**
     * Adds uid, gpid and rpid to the caller's bundle itself, then sends a string copy of it.
     */
    fun logEvent(
        eventName: String, bundle: Bundle,
        context: Context, queueId: EventQueueIds,
        doAddServerTimestamp: Boolean = true
    ) {
        bundle.putString("uid", userId)
        googlePlayId?.let { bundle.putString("gpid", it) }
        if (null == rpId) {
            rpId = PrefsStore.getInstance().get("rid")
        }
        rpId?.let {
            bundle.putString("rpid", it)
        }
        if (doAddServerTimestamp) {
            if (eventName == "video_seen") {
                val videoSeenArgs = Bundle()
                videoSeenArgs.putString("story_id", bundle.getString("story_id"))
                videoSeenArgs.putBoolean("is_completed", bundle.getBoolean("is_completed"))
                videoSeenArgs.putInt("length_seen", bundle.getInt("length_seen"))
                videoSeenArgs.putLong("length_seen_ms", bundle.getLong("length_seen_ms"))
                videoSeenArgs.putLong("time_stamp", bundle.getLong("time_stamp"))
                videoSeenArgs.putString("uid", userId)
                videoSeenArgs.putInt("loop_count", bundle.getInt("loop_count"))
                videoSeenArgs.putInt(
                    "video_duration",
                    (bundle.getLong("playMaxPos") / 1000).toInt()
                )
                try {
                    AppConfig.Config.get()
                } catch (e: Exception) {
                    // a failing config lookup does not stop the event
                }
            } else {
                try {
                    AppConfig.Config.get()
                } catch (e: Exception) {
                    // a failing config lookup does not stop the event
                }
            }
        }

        // Null values are skipped and others are stringified, so {"count": 3, "x": null} becomes
        // {"count": "3"}.
        val queryMap: MutableMap<String, String?> = HashMap()
        for (key in bundle.keySet()) {
            if (null != bundle[key]) {
                queryMap[key] = bundle[key].toString()
            }
        }
        sendEvent(eventName, queryMap, queueId, context)
    }

    /**
     * Drops the event silently when there is no current tracker or it is not running.
     */
    fun dispatchEvent(event: Event) {
        val tracker = Tracker.current()
        if (null != tracker) {
            if (tracker.isRunning()) TaskRunner.execute(DispatchTask(tracker, event))
        }
    }


    fun sendEvent(
        ename: String,
        payload: Map<String, String?>,
        queueId: EventQueueIds,
        context: Context
    ) {
        // With tracking disabled the event is dropped before any work is done.
        if (!trackingEnabled) return
        var eventName = ename
        // Spaces become underscores and letters go lower case, so "Video Seen" becomes
        // "video_seen"; names over 20 characters are cut to 20, with a stack trace printed while
        // the event is still sent.
        eventName =
            eventName.replace(" ", "_").lowercase()
        if (eventName.length > 20) {
            eventName = eventName.substring(0, 20)
            val exception = IllegalArgumentException("$eventName event name size over")
            exception.printStackTrace()
        }
        val body = queueId.queueValue
        val finalPayload: MutableMap<String, String?> = HashMap()
        // Copying keeps the caller's map unchanged when server_offset is added.
        finalPayload.putAll(payload)

        // The literal string "null" is sent when the first timestamp is zero or less; otherwise
        // first minus second, so 1000 and 400 give "600".
        finalPayload["server_offset"] = when {
            ServerTime.getInstance().timestamps.first <= 0 -> "null"
            else -> (ServerTime.getInstance().timestamps.first - ServerTime.getInstance().timestamps.second).toString()
        }
        val customEvent = SelfDescribing.DefaultBuilder()
            .withPayload(finalPayload)
            .withName(eventName)
            .withBehold(body)
            .build()
        coroutineScope.launch () {
            // True here means the event was parked in pendingEvents for initTracker to dispatch
            // later.
            val eventDispatched = synchronized(this@BeholdAnalytics) {
                when {
                    initialized -> {
                        false
                    }
                    else -> {
                        if (null == pendingEvents) {
                            pendingEvents = ArrayList()
                        }
                        pendingEvents!!.add(customEvent)
                        true
                    }
                }
            }
            if (!eventDispatched) {
                // Initialization can be marked done while no tracker instance exists; then the
                // tracker is built under the "ni" tag before dispatching.
                if (Tracker.getInstance() == null) {
                    initTracker("ni", context)
                }
                dispatchEvent(customEvent)
            }
        }

    }
}
