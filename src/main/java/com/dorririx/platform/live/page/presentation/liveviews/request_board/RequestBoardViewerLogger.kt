/*
 * Holds the viewing state of a request board and turns one watch span into an RB_Viewership
 * analytics event. Callers set the entry and exit sources and the watch start and end times, then
 * call reportViewership. It sends nothing until all four are set, and after sending it clears
 * them, so each span is reported at most once. Content ids, sessionId, requestBoardId and
 * startTime stay set across reports.
 */
package com.dorririx.platform.live.page.presentation.liveviews.request_board

import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.data.events.AnalyticsEvent
import com.dorririx.core.util.AppSession
import com.dorririx.platform.di.PlatformComponentHolder
import java.util.UUID
import java.util.concurrent.TimeUnit

class RequestBoardViewerLogger {
    var contentId: String? = null
    var contentType : String? = null
    /**
     * One random id per logger instance, shared by every event it sends.
     */
    var sessionId : String  = UUID.randomUUID().toString()
    var requestBoardId: String? = null
    var startTime: Long? = null
    var entrySource: String? = null
    var exitSource: String? = null
    var watchStartMillis: Long = 0L
    var watchEndMillis: Long = 0L

    val analyticsManager: AnalyticsManager by lazy {
        PlatformComponentHolder.getComponent().analyticsManager()
    }

    // report viewership with startTime & entryPoint
    fun reportViewership(  ) {
        // A value of zero counts as unset for both watch times.
        if (entrySource == null || exitSource == null || watchStartMillis == 0L || watchEndMillis == 0L ) return
        // Whole seconds, truncated: 90,500 ms between start and end gives 90.
        val watchDuration = TimeUnit.MILLISECONDS.toSeconds(watchEndMillis-watchStartMillis)
        val payload = mapOf(
            "rb_launchId" to buildLaunchId(requestBoardId, startTime),
            "user_id" to AppSession.getInstance().userId,
            "Entry Source" to entrySource,
            "Exit Source" to exitSource,
            "duration" to watchDuration.toString(),
            "timestamp" to startTime.toString()
        )
        // The event's own duration runs from startTime to the moment of sending, while the payload
        // duration covers only the watch span.
        val event = AnalyticsEvent(
            eventType = "session",
            context = "live_feed",
            action = "RB_Viewership",
            source = null,
            params = payload,
            sessionId = sessionId,
            streamId = contentType,
            channelId = contentId,
            entrySource = entrySource,
            exitSource = exitSource,
            duration = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - (startTime ?: 0L))
        )

        analyticsManager.track(event)
        // Clearing these makes any further call return early until new span values are set.
        entrySource = null
        exitSource = null
        watchStartMillis = 0L
        watchEndMillis = 0L
    }

    /**
     * Plain string concatenation, so a null part appears as the text null; for example id rb7 with
     * time 1000 gives rb71000.
     */
    fun buildLaunchId(requestId : String?, launchTime : Long?) = "$requestId${launchTime}"

}
