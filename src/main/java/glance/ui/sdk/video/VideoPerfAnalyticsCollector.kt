package glance.ui.sdk.video

import com.melravo.playercore.logging.LogLevel
import glance.internal.sdk.commons.util.JsonSerializer
import glance.sdk.analytics.eventbus.EventBus

/**
 * A video page's playback session (NativeVideoGlanceFragmentV2): from its first play to its exit, the positions
 * played and the seeks, reported with the page's place in the feed when the session ends.
 */
class VideoPerfAnalyticsCollector(private val performanceAnalytics: LogLevel, private val eventBus: EventBus) {
    var isRunning = false
    var feedPosition = 0
    val playerEventLogger = PlayerEventLogger()

    /** Ends the session at the last known position and reports it. */
    fun onSessionExit(glanceId: String, position: Long?) {
        if (!isRunning) return
        isRunning = false
        val stats = mapOf("feedPosition" to feedPosition, "exitPosition" to (position ?: -1L),
            "maxPosition" to playerEventLogger.maxPosition, "seeks" to playerEventLogger.seeks.toList())
        eventBus.onVideoStatsUpdate(glanceId, JsonSerializer.toJson(stats, true))
        playerEventLogger.reset()
    }

    /** What was played: the furthest position and the positions seeks started from. */
    class PlayerEventLogger {
        /** Whether sessions are recorded. */
        var isTracking = true
        var maxPosition = 0L
            private set
        val seeks = mutableListOf<Long>()
        private var started = false

        fun startTracking() { started = true }
        fun reset() { started = false; maxPosition = 0L; seeks.clear() }
        fun onProgressUpdate(position: Long) { if (started) maxPosition = maxOf(maxPosition, position) }
        fun onSeekStarted(position: Long) { if (started) seeks += position }
        /** A seek ends the stretch played so far: the next progress counts from the new position. */
        fun flush() { if (started) maxPosition = maxOf(maxPosition, seeks.lastOrNull() ?: 0L) }
    }
}
