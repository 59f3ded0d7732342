/*
 * Wraps an ExoPlayer created by HlsPlayerManager for HLS playback and turns player and analytics
 * events into HlsEventListener and PlayerCallback calls. startStream stores the URL, listener and
 * bitrate cap and attaches two lazily created event handlers. The handlers write back into the
 * controller's private fields: readiness, buffering and rebuffer timestamps, resolution and
 * bandwidth. Coroutine jobs on the main dispatcher handle three things: progress ticks while
 * playing, retries after player errors, and a timed sequence of streaming-status reports. release
 * cancels all of these jobs and closes any open rebuffer interval.
 */
package com.dorririx.libVideoPlayerImp.hls

import androidx.compose.animation.core.b_2
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.play.core.assetpacks.c1
import com.dorririx.libVideoPlayerApi.hls.HlsEventListener
import com.dorririx.libVideoPlayerApi.hls.HlsPlayer
import com.dorririx.libVideoPlayerApi.hls.HlsPlayerManager
import com.dorririx.libVideoPlayerApi.hls.HlsStreamingReason
import com.dorririx.libVideoPlayerApi.interfaces.PlayerCallback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HlsPlayerControllerImpl(private val hlsPlayerManager: HlsPlayerManager)
    : HlsPlayer {
    private var sourceUrl: String? = null
    private var player: ExoPlayer? = null
    private var listener: HlsEventListener? = null

    /**
     * -1 means no bitrate was given to startStream; the value is passed unchanged to every
     * listener callback that takes a bitrate.
     */
    private var maxBitrate : Int = -1
    private var startTimeMillis = 0L
    /**
     * Height of the last reported video format; resetting it to 0 makes the first format with a
     * known height count as a quality change.
     */
    private var currentHeight = 0
    private var liveStreamErrorJob: Job? = null
    private var creatorOfflineJob: Job? = null
    /**
     * Set on the first STATE_READY and cleared by release; it selects the error retry delay and
     * whether onCreatorOffline reports only an error.
     */
    private var isPlaybackReady = false
    /**
     * Lazy, so startStream and the retry loop attach the same handler instance each time.
     */
    private val playerListener: Player.Listener by lazy { PlayerEventHandler(this) }
    private val analyticsListener: AnalyticsListener by lazy { AnalyticsEventHandler(this) }
    private var playWhenReady = false
    private var playerCallback: PlayerCallback? = null

    private var progressScope: CoroutineScope? = null
    private var resolution: String? = null
    private var bandwidthEstimate: Long = 0L
    /**
     * -1 means no buffering period is being timed; STATE_BUFFERING sets it and a ready state after
     * more than 2 s clears it.
     */
    private var bufferingStartTime: Long = -1L
    private var seekToDefaultOnReady:Boolean = true

    /**
     * The rebuffer pair stays at -1 except while a buffering period is open and not yet reported
     * by reportRebuffer.
     */
    private var rebufferStartTime: Long = -1L
    private var rebufferEndTime: Long = -1L

    override fun release() {
        player?.release()
        player = null
        // Runs before sourceUrl is cleared, so the manager still receives the URL of the stream
        // being stopped.
        hlsPlayerManager.stopStream(sourceUrl)
        progressScope?.cancel()
        progressScope = null
        liveStreamErrorJob?.cancel()
        liveStreamErrorJob = null
        creatorOfflineJob?.cancel()
        creatorOfflineJob = null
        sourceUrl = null
        isPlaybackReady = false
        // The listener is not cleared, so a rebuffer still open at release is reported with the
        // time of the release as its end.
        reportRebuffer()
    }

    override fun unmute() {
        player?.volume = 1f
        hlsPlayerManager.setMuted(false)
    }

    override fun mute() {
        player?.volume = 0f
        hlsPlayerManager.setMuted(true)
    }

    override fun isMuted(): Boolean {
        // Returns false when no player exists, because a null volume never equals 0f.
        return player?.volume == 0f
    }

    override fun setPlayerCallback(playerCallback: PlayerCallback) {
        this.playerCallback = playerCallback
    }

    override fun startStream(
        url: String?,
        fallbackUrl: String?,
        bitrate: Int?,
        listener: HlsEventListener,
        seekToDefault:Boolean
    ): Boolean {
        // Both URLs must be non-blank; on failure, no state changes and no player is created.
        if (url.isNullOrBlank() || fallbackUrl.isNullOrBlank()) {
            return false
        }

        this.sourceUrl = url
        this.listener = listener
        // A null bitrate becomes -1, for example startStream(url, fb, null, l, true) gives
        // maxBitrate = -1.
        this.maxBitrate = bitrate ?: -1
        player = hlsPlayerManager.createPlayer(url, fallbackUrl)
        player?.addListener(playerListener)
        player?.addAnalyticsListener(analyticsListener)
        currentHeight = 0
        startTimeMillis = System.currentTimeMillis()
        seekToDefaultOnReady = seekToDefault

        // True only if the manager returned a player; the fields above are set either way.
        return player != null
    }

    override fun getPlayer(): ExoPlayer? = player

    override fun setQuality(bitrate: Int?, label: String?) {
        if (bitrate == null) {
            return
        }

        // Only the exact label "auto" allows adaptive selection below the cap; any other label,
        // including null, forces the highest bitrate under the cap.
        val params = if (label == "auto") {
            buildTrackParameters(bitrate, false)
        } else {
            buildTrackParameters(bitrate, true)
        }

        params?.let { player?.trackSelectionParameters = it }
    }

    /**
     * Returns null when there is no player, and setQuality then leaves the track selection
     * unchanged.
     */
    fun buildTrackParameters(bitrate: Int, forceHighest: Boolean): TrackSelectionParameters? {
        return player
            ?.trackSelectionParameters
            ?.buildUpon()
            ?.setMaxVideoBitrate(bitrate)
            ?.setForceHighestSupportedBitrate(forceHighest)
            ?.build()
    }

    private class AnalyticsEventHandler(private val controller: HlsPlayerControllerImpl) : AnalyticsListener  {
        override fun onBandwidthEstimate(
            eventTime: AnalyticsListener.EventTime,
            totalLoadTimeMs: Int,
            totalBytesLoaded: Long,
            bitrateEstimate: Long
        ) {
            controller.bandwidthEstimate = bitrateEstimate
            // Average throughput is reported only while the playback position is still 0, for
            // example 500000 bytes in 250 ms gives "2000" (bytes per ms), and a zero load time
            // gives "-1".
            if (eventTime.currentPlaybackPositionMs == 0L) {
                val averageBitrate = if (totalLoadTimeMs != 0) totalBytesLoaded / totalLoadTimeMs else -1
                controller.listener?.onBandwidthEstimate(averageBitrate.toString())
            }
        }
        override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
            // Time to first frame is measured from the last startStream call, not from prepare.
            val elapsed = System.currentTimeMillis() - controller.startTimeMillis
            controller.listener?.onFirstFrame(elapsed.toString(), controller.maxBitrate)
            controller.listener?.onDuration(controller.player?.duration)
        }

        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            // At position 0 the resolution is reported on its own, and the height check below can
            // also report a quality change for the same format, for example 1280x720 as the first
            // format triggers both calls.
            if (eventTime.currentPlaybackPositionMs == 0L) {
                controller.resolution = "${format.width} x ${format.height}"
                controller.listener?.onResolution(controller.resolution)
            }
            val height = format.height
            // Formats with an unknown height are ignored, and so is a new format with the same
            // height.
            if (height != Format.NO_VALUE && height != controller.currentHeight) {
                controller.currentHeight = height
                controller.resolution = "${format.width} x ${format.height}"
                controller.listener?.onQualityChanged(
                    format.bitrate.toString(),
                    controller.resolution,
                    controller.maxBitrate
                )
            }
        }
    }

    fun reportRebuffer() {
        // A start time of -1 means nothing is open; after reporting, both fields return to -1, so
        // a second call does nothing.
        val startTime = rebufferStartTime
        if (startTime != -1L) {
            rebufferEndTime = System.currentTimeMillis()
            val duration = rebufferEndTime - startTime
            listener?.onRebufferEnd(startTime, rebufferEndTime, duration, resolution, bandwidthEstimate)
            rebufferStartTime = -1L
            rebufferEndTime = -1L
        }
    }


    private class PlayerEventHandler(private val controller: HlsPlayerControllerImpl) : Player.Listener {

        override fun onMetadata(metadata: Metadata) {
            // Only the first metadata entry is looked at, and only if it is a
            // TextInformationFrame.
            if (metadata.length() > 0) {
                val f = metadata[0]
                if (f is TextInformationFrame) {
                    controller.listener?.onTextFrame(f.value)
                }
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    // Each buffering state restarts both timers, so a repeated buffering state
                    // moves the start time forward.
                    controller.bufferingStartTime = System.currentTimeMillis()
                    controller.rebufferStartTime = System.currentTimeMillis()
                }
                Player.STATE_READY -> {
                    controller.isPlaybackReady = true
                    // Example: buffering for 2500 ms exceeds 2000, so the timer is cleared and, if
                    // requested, playback jumps to the live default position; after 1500 ms the
                    // timer is kept and no seek happens.
                    if (controller.bufferingStartTime != -1L) {
                        val duration = System.currentTimeMillis() - controller.bufferingStartTime
                        if (duration > 2000L) {
                            controller.bufferingStartTime = -1L
                            if(controller.seekToDefaultOnReady){
                                controller.player?.seekToDefaultPosition()
                            }
                        }
                    }

                    controller.listener?.onPlaying(controller.maxBitrate)

                    // Reaching ready stops the retry loop and the offline status sequence started
                    // by onPlayerError.
                    controller.liveStreamErrorJob?.cancel()

                    controller.creatorOfflineJob?.cancel()
                    // Once true, the stored flag is not cleared here; only onPlayWhenReadyChanged
                    // sets it to false.
                    controller.playWhenReady = controller.playWhenReady || c1.S(controller.player?.playWhenReady)
                    // The old progress scope is cancelled before a new one is made, so these paths
                    // leave at most one progress loop running.
                    controller.progressScope?.cancel()
                    if (controller.playWhenReady) {
                        controller.progressScope = CoroutineScope(Dispatchers.Main)
                        controller.startProgressUpdates()
                    }
                    controller.reportRebuffer()
                }

                Player.STATE_ENDED -> {
                    controller.listener?.onStreamingStatus(
                        controller.maxBitrate,
                        HlsStreamingReason.REASON_ENDED
                    )
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            controller.progressScope?.cancel()
            // Whether a new offline status sequence is started depends on the current job's
            // isActive flag; when one is started, any older job is cancelled first.
            if (!c1.S(controller.creatorOfflineJob?.isActive)) {
                controller.creatorOfflineJob?.cancel()
                controller.creatorOfflineJob = CoroutineScope(Dispatchers.Main).launch {
                    controller.onCreatorOffline()
                }
            }
            // Falling behind the live window is retried almost immediately
            val retryDelay = when (error.errorCode) {
                PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> 200L
                else -> if (controller.isPlaybackReady) 3000L else 5000L
            }
            // Each error replaces the retry loop, so the delay follows the most recent error code,
            // for example 3000 ms after an error once playback has been ready, 5000 ms before
            // that.
            controller.liveStreamErrorJob?.cancel()
            controller.liveStreamErrorJob = CoroutineScope(Dispatchers.Main).launch {
                controller.onLiveStreamError(retryDelay)
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Setting the flag to false ends the progress loop at its next check, and cancelling
            // the scope ends it at once.
            controller.playWhenReady = playWhenReady
            controller.progressScope?.cancel()
            if (playWhenReady) {
                controller.progressScope = CoroutineScope(Dispatchers.Main)
                controller.startProgressUpdates()
            }

        }
    }

    /**
     * Returns null when no progress scope exists; callers create the scope first.
     */
    fun startProgressUpdates(): Job? {
        return progressScope?.launch {
            // Sends one progress update per second using the current position and duration, and
            // stops when playWhenReady becomes false or the scope is cancelled.
            while (playWhenReady) {
                player?.let { exoPlayer ->
                    playerCallback?.onProgress(
                        b_2.i0(exoPlayer.currentPosition, exoPlayer.duration),
                        exoPlayer.currentPosition,
                        null
                    )
                }
                delay(1000)
            }
        }
    }

    /**
     * If playback was never ready, only REASON_ERROR is sent; otherwise the listener gets
     * host-dropped and reconnecting at once, unreachable after 10 s and error after 20 s, unless
     * STATE_READY or release cancels the job first.
     */
    private suspend fun onCreatorOffline() {
        if (!isPlaybackReady) {
            listener?.onStreamingStatus(maxBitrate, HlsStreamingReason.REASON_ERROR)
            return
        }
        listener?.onStreamingStatus(maxBitrate, HlsStreamingReason.REASON_HOST_DROPPED)
        listener?.onStreamingStatus(maxBitrate, HlsStreamingReason.REASON_RECONNECTING)
        delay(10_000)
        listener?.onStreamingStatus(maxBitrate, HlsStreamingReason.REASON_UNREACHABLE)
        delay(10_000)
        listener?.onStreamingStatus(maxBitrate, HlsStreamingReason.REASON_ERROR)
    }

    private suspend fun onLiveStreamError(retryDelay: Long) {
        // Keeps waiting retryDelay, then re-attaching the handlers and calling prepare, until the
        // job is cancelled by STATE_READY, by a newer error, or by release.
        while (true) {
            delay(retryDelay)
            player?.addListener(playerListener)
            player?.addAnalyticsListener(analyticsListener)
            player?.prepare()
        }
    }

}
