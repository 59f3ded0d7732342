/*
 * Receives playback callbacks from the HLS player and turns them into logging. Quality changes and
 * host drops become impression events, and stream stats go to the debug events logger. The
 * remaining callbacks only write keys into the session helper's extras map. Every method reads the
 * logger from NavigationDataListener on each call, and with no logger nothing is logged or stored.
 */
package com.dorririx.platform.live.page.presentation.viewlistener

import com.google.android.play.core.assetpacks.c1
import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.platform.live.page.domain.datalistener.NavigationDataListener
import com.dorririx.platform.live.page.presentation.liveviews.hls.HlsAnalyticsListener

internal class StreamEventListener (
    private val navigationDataListener: NavigationDataListener
) : HlsAnalyticsListener {

    /**
     * The params map is built before the null check. live_card_id falls back to N/A, while
     * quality, bitrate and user_id can stay null in the map.
     */
    override fun logStreamQualityChange(userId: String?, quality: String?, bitRate: String?) {
        val liveLogger = navigationDataListener.liveLogger
        val params = mapOf(
            "quality" to quality,
            "bitrate" to bitRate,
            "live_card_id" to (liveLogger?.sessionHelper?.liveCardId ?: "N/A"),
            "user_id" to userId
        )
        liveLogger?.let {
            val event = ImpressionEvent(
                eventType = "impression",
                eventAction = "live",
                params = params,
                eventCategory = "stream_quality_change",
                eventSubCategory = "live_card",
                trainingWorkspaceId = it.sourceInfo().sourceName()
            )
            it.analyticsLogger().log(event)
        }
    }

    override fun logStreamStats(
        bitRate: Long?,
        framesPerSecond: Long?,
        droppedBufferCount: Long?,
        quality: String?,
        playedFrames: Long
    ) {
        // Returns early when there is no logger. The debug logger is read through its value
        // property on each call.
        val liveLogger = navigationDataListener.liveLogger ?: return
        val debugLoggerImp = liveLogger.debugEventsLogger.value
        // The numbers are converted with toString, so a null bitrate, fps or dropped count is sent
        // as the text null rather than skipped.
        debugLoggerImp.logStreamStats(
            liveLogger.sourceInfo().sourceName(),
            bitRate.toString(),
            framesPerSecond.toString(),
            droppedBufferCount.toString(),
            playedFrames.toString(),
            quality ?: ""
        )
    }

    override fun logHostDropped(hostId: String?) {
        val liveLogger = navigationDataListener.liveLogger
        // Stream and channel ids come from the data listener, not the callback, and the host's id
        // is logged under user_id.
        val stId = navigationDataListener.streamId()
        val chId = navigationDataListener.channelId()
        val params = mapOf(
            "stid" to (stId ?: ""),
            "chid" to (chId ?: ""),
            "live_card_id" to (liveLogger?.sessionHelper?.liveCardId ?: "N/A"),
            "user_id" to (hostId ?: "")
        )

        liveLogger?.let {
            val event = ImpressionEvent(
                eventType = "impression",
                eventAction = "live",
                params = params,
                eventCategory = "host_dropped",
                eventSubCategory = "live_card",
                trainingWorkspaceId = it.sourceInfo().sourceName()
            )
            it.analyticsLogger().log(event)
        }
    }

    /**
     * A null or blank id returns from the whole method before put runs, so any
     * stream_quality_started value already stored is kept.
     */
    override fun onStreamQualityStarted(id: String?) {
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.sessionHelper?.extras?.put(
            "stream_quality_started",
            if (id.isNullOrBlank()) return else id
        )
    }

    /**
     * Follows the same rule as onStreamQualityStarted, but stores the id under bandwidth_started.
     */
    override fun setBandwidthStarted(id: String?) {
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.sessionHelper?.extras?.put(
            "bandwidth_started",
            if (id.isNullOrBlank()) return else id
        )
    }

    /**
     * Unlike the two setters above, a blank id only skips request_time_hls. hls_config is still
     * written whenever a session helper exists.
     */
    override fun onHlsRequested(id: String?) {
        val liveLogger = navigationDataListener.liveLogger
        if (!id.isNullOrBlank()) {
            liveLogger?.sessionHelper?.extras?.put(
                "request_time_hls",
                id
            )
        }
        liveLogger?.sessionHelper?.let {
            val featureRegistry = liveLogger.liveFeatureRegistry.value
            // Reads the HLS config from the feature registry at call time and stores its string
            // value.
            val hlsConfig = featureRegistry.hlsConfig().stringValue()
            it.extras?.put("hls_config", hlsConfig)
        }
    }

    /**
     * Records an hls_stream entry in the session extras whenever a logger and a session helper
     * both exist.
     */
    override fun onHlsStreamStarted() {
        val liveLogger = navigationDataListener.liveLogger
        liveLogger?.sessionHelper?.extras?.put(
            "hls_stream",
            c1.S(true).toString()
        )
    }

}
