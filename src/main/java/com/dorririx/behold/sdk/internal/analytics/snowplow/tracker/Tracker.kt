/*
 * A Subject holds app details. Tracker.track merges those details, the namespace and the app id
 * into a copy of each event's payload and passes it to the Emitter. TaskRunner runs DispatchTask
 * and FlushTask jobs one at a time in submission order. setup stores the process-wide tracker that
 * getInstance and current both return. Most builder options return the builder unchanged.
 */
package com.dorririx.behold.sdk.internal.analytics.snowplow.tracker

import android.content.Context
import com.dorririx.behold.sdk.internal.analytics.snowplow.tracker.events.Event
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.DevicePlatforms
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.utils.LogLevel
import java.util.concurrent.Executors

/** The app and user details sent with every event. */
class Subject private constructor(context: Context?) {
    /**
     * These keys are merged into every tracked payload and override the event's own keys of the
     * same name.
     */
    val details = HashMap<String, String?>()

    init {
        // Without a context, the pkg detail is simply absent.
        context?.let { details["pkg"] = it.packageName }
    }

    fun setCustomDetail(key: String, value: String?) {
        details[key] = value
    }

    class Builder {
        private var context: Context? = null
        fun withContext(context: Context) = apply { this.context = context }
        fun build() = Subject(context)
    }
}

/** Adds the subject's details and the namespace to each event and hands it to the emitter. */
class Tracker private constructor(val emitter: Emitter?, private val namespace: String, private val appId: String, private val subject: Subject?) {
    @Volatile private var running = true

    fun isRunning() = running

    fun pause() {
        running = false
    }

    fun track(event: Event) {
        // Copying first leaves the event's payload map untouched. The merge order sets precedence:
        // event keys, then subject details, then tna and aid. For example, an event carrying aid
        // "x" is sent with appId instead.
        val payload = HashMap(event.payload)
        subject?.details?.let { payload.putAll(it) }
        payload["tna"] = namespace
        payload["aid"] = appId
        // The anonymous Event keeps the original name and queue, so the emitter still routes it to
        // the same queue.
        emitter?.add(object : Event(event.name, event.queue, payload) {})
    }

    class Builder(private val emitter: Emitter, private val namespace: String, private val appId: String, context: Context) {
        private var subject: Subject? = null

        fun withSubject(subject: Subject) = apply { this.subject = subject }
        fun withDevicePlatform(platform: DevicePlatforms) = this
        fun withLogLevel(level: LogLevel) = this
        fun withBase64Encoding(encode: Boolean) = this
        fun withThreadCount(count: Int) = this
        fun withSessionChecking(check: Boolean) = this
        fun withForegroundTracking(track: Boolean) = this
        fun withBackgroundTracking(track: Boolean) = this
        fun withLifecycleTracking(track: Boolean) = this
        fun withPlatformContext(add: Boolean) = this
        fun withBufferTimeout(seconds: Int) = this
        fun withFlushTimeout(seconds: Int) = this
        fun build() = Tracker(emitter, namespace, appId, subject)
    }

    companion object {
        @Volatile private var instance: Tracker? = null

        fun getInstance() = instance
        fun current() = instance

        /** Makes [tracker] the current one (the first setup's [flushTag] names why it started). */
        fun setup(flushTag: String, tracker: Tracker?): Tracker? {
            // Passing a null tracker clears the shared instance.
            instance = tracker
            return tracker
        }
    }
}

/** The tracker's one background thread. */
object TaskRunner {
    /**
     * With one thread, a FlushTask queued after DispatchTasks runs only after their events have
     * reached the emitter.
     */
    private val executor = Executors.newSingleThreadExecutor()
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}

class DispatchTask(private val tracker: Tracker, private val event: Event) : Runnable {
    override fun run() = tracker.track(event)
}

class FlushTask(private val emitter: Emitter, private val flushTag: String) : Runnable {
    override fun run() = emitter.flush(flushTag)
}
