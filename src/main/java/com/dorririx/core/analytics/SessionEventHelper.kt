/*
 * Builds one session event per helper and logs it at most once. startSession sets the entry point
 * and start time. recordFrameLoad stores the first elapsed time in the shared extras map.
 * endSession fills in the exit point and duration, calls the onFrameLoadTime hook, then logs the
 * event.
 */
package com.dorririx.core.analytics

import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.data.events.SessionEvent

open class SessionEventHelper(
    private val eventName: String?,
    val pageName: String?,
    val referrer: String?,
    var analyticsManager: AnalyticsManager
) {

    /**
     * Built on first access and handed the extras map current at that moment, which is the one
     * created in init unless reassigned.
     */
    private val sessionEventLazy = lazy {
        SessionEvent(
            eventName, referrer, pageName, null, extras, null, null, null, null, null, 0L
        )
    }
    private val sessionEvent: SessionEvent
        get() = sessionEventLazy.value
    private var frameLoadTime: Long? = null
    var extras: HashMap<String, String?>? = null
    private var startTime: Long = 0
    var sent = false

    init {
        extras = HashMap()
    }

    open fun endSession(end: String?) {
        if (!sent) {
            sessionEvent.exitPoint = end
            // If startSession was never called, startTime is 0 and the event's duration is left
            // unchanged.
            if (startTime > 0) {
                sessionEvent.duration = (System.currentTimeMillis() - startTime)
            }
            onFrameLoadTime(sessionEvent.duration)
            analyticsManager.logEvent(sessionEvent)
            sent = true
        }
    }

    open fun startSession(entryPoint: String?) {
        sessionEvent.entryPoint = entryPoint
        startTime = System.currentTimeMillis()
        extras?.put("entry_ts", startTime.toString())
    }

    fun recordFrameLoad() {
        // Only the first call is kept; called before startSession, it records the raw current time
        // because startTime is 0.
        if (frameLoadTime == null) {
            frameLoadTime = (System.currentTimeMillis() - startTime)
            extras?.put("frame_load_time", frameLoadTime?.toString())
        }
    }

    open fun onFrameLoadTime(frameLoadTime: Long?) {}
}
