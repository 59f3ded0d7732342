/*
 * Wraps one ExoPlayer behind the HlsPlayer interface and plays several manifests as windows of a
 * single ConcatenatingMediaSource, reporting events to callbacks that it holds only weakly.
 * addSource builds the player on its first call and appends one source for each new URL, returning
 * that source's window index. load then selects a window by URL: it seeks at once if the timeline
 * already contains that window, and otherwise defers the seek until the timeline grows. A
 * Player.Listener and an AnalyticsListener turn ExoPlayer events into callback calls. Coroutine
 * jobs on the main dispatcher publish progress every 400 ms and, after an error, re-prepare the
 * player and step through streaming reasons until it becomes ready again. reset detaches the
 * callbacks and stops the jobs but keeps the player, while destroy releases it.
 */
package com.dorririx.dorririx_hls_live.hls.hls

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.ParsableByteArray
import com.dorririx.dorririx_hls_live.hls.buffering.BufferingClock
import com.dorririx.dorririx_hls_live.hls.buffering.BufferingInterval
import com.dorririx.dorririx_hls_live.hls.custom.HlsPlayerConfig
import com.dorririx.dorririx_hls_live.hls.custom.HlsTransferListener
import com.dorririx.dorririx_hls_live.hls.custom.LoadErrorPolicy
import com.dorririx.dorririx_hls_live.hls.exoplayer.SeiExtractorFactory
import com.dorririx.dorririx_hls_live.hls.exoplayer.SeiPlaylistParserFactory
import com.dorririx.dorririx_hls_live.hls.exoplayer.SeiSampleListener
import com.dorririx.dorririx_hls_live.hls.sei.SeiCache
import com.dorririx.dorririx_hls_live.hls.sei.SeiData
import com.dorririx.dorririx_hls_live_api.hls.HlsDataSourceProvider
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayerCallback
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayerStats
import com.dorririx.dorririx_hls_live_api.hls.HlsPlaylistTags
import com.dorririx.dorririx_hls_live_api.hls.HlsPositionListener
import com.dorririx.dorririx_hls_live_api.hls.HlsProgressListener
import com.dorririx.dorririx_hls_live_api.hls.HlsStreamingReason
import com.dorririx.dorririx_hls_live_api.hls.buffering.BufferingSample
import com.dorririx.dorririx_hls_live_api.util.PlayerDebugLogger
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * playerFactory supplies the context, track selector, buffer durations, playlist suffix and
 * bitrate estimates that addSource uses to build the player. hlsConfig controls whether ID3
 * metadata is used and gives the starting volume.
 */
class HlsPlayerControllerImpl(
    val dataSourceProvider: HlsDataSourceProvider,
    private val playerFactory: ExoPlayerFactory,
    private val debugLogger: PlayerDebugLogger?,
    private val hlsConfig: HlsPlayerConfig,
) : HlsPlayer {

    /**
     * Stays null until addSource builds the player or setVolume runs without one. After that,
     * onVolumeChanged keeps it current.
     */
    private val volumeLevel by lazy { MutableStateFlow<Float?>(null) }
    /**
     * Set by load only when SEI is requested and ID3 metadata is off. While it is null, decoded
     * SEI payloads are dropped. reset clears it.
     */
    var seiCache: SeiCache? = null
    /**
     * Holds the start times of the first buffering phase and of the current one, with -1 meaning
     * unset. STATE_BUFFERING stamps them only while isEnabled, which load switches on and reset
     * switches off.
     */
    private val playerBufferingClock by lazy { BufferingClock() }
    /**
     * The volume applied when addSource builds the player. setVolume writes here only while no
     * player exists.
     */
    private var volume: Float

    /**
     * Its onBandwidth hook forwards a URL to the callback's onUrl. It reads currentUrl at each
     * call, so it sees the manifest of the latest load. Its totalBufferTime is included in
     * buffering samples, and reset clears it.
     */
    val hlsTransferListener: HlsPlayerStats by lazy {
        HlsTransferListener(
            onBandwidth = { url -> listenerRef?.get()?.onUrl(url) },
            getCurrentUrl = { currentUrl?.let { Uri.parse(it) } },
            debugLogger
        )
    }

    /**
     * Called by the SEI extractor for each sample. It copies size bytes from data, starting at
     * offset, and decodes them as UTF-8 text paired with the sample's presentation time.
     */
    private val seiRetrieval by lazy {
        SeiSampleListener { _, size, data, offset, presentationTimeUs ->
            val bytes = ParsableByteArray(size).also {
                System.arraycopy(data, offset, it.data, 0, size)
            }
            val seiData = SeiData(presentationTimeUs, String(bytes.data, Charsets.UTF_8))
            seiCache?.let { cache ->
                if (cache.seiQueue.peekLast() != seiData) {
                    cache.seiQueue.add(seiData)
                    cache.logger?.let {
                        seiData.toString()
                    }
                }
            }
        }
    }

    /**
     * Receives this controller; addSource installs it as the player's video frame metadata
     * listener.
     */
    private val frameMetadataListener = HlsFrameMetadataListener(this)

    /**
     * Created once and added again by reattachAndPrepare after errors. It keeps the controller's
     * flags in step with playback and starts or stops the progress and retry jobs.
     */
    private val playerListener by lazy {
        object : Player.Listener {
            override fun onMetadata(metadata: Metadata) {
                super.onMetadata(metadata)

                // When ID3 is disabled, all metadata is ignored. Otherwise only a first entry that
                // is a TextInformationFrame is forwarded, as its text value.
                if (!hlsConfig.isId3MetadataEnabled()) return

                if (metadata.length() > 0) {
                    val firstMetadata = metadata[0]
                    (firstMetadata as? TextInformationFrame)?.value?.let {
                        listenerRef?.get()?.onMetadata(it, true)
                    }
                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
                debugLogger?.let {
                    reason.toString()
                }
                // When the timeline grows to include the window that seekToWindow deferred, this
                // seeks there. For example, with window 2 pending, a windowCount of 3 lets the
                // seek run at i = 2.
                for (i in 0 until timeline.windowCount) {
                    pendingWindowIndex?.let {
                        if (i == it) {
                            seekToWindow(i)
                            pendingWindowIndex = null
                        }
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // With this flag set, the next load re-prepares the player before it seeks.
                hasError = true
                debugLogger?.let {
                    error.stackTraceToString()
                }
                progressScope?.cancel()
                // Starts the status sequence only if none is already running, so repeated errors
                // do not restart it. A stream that never reached READY gets REASON_ERROR at once.
                // One that had played gets HOST_DROPPED and RECONNECTING, then UNREACHABLE after
                // 10 s and ERROR after 20 s, unless STATE_READY cancels the job first.
                if (retryJob?.isActive != true) {
                    retryJob?.cancel()
                    retryJob = CoroutineScope(Dispatchers.Main).launch {
                        if (!hasBeenReady) {
                            listenerRef?.get()?.onStreamingReason(windowIndex, HlsStreamingReason.REASON_ERROR)
                            return@launch
                        }
                        listenerRef?.get()?.onStreamingReason(windowIndex, HlsStreamingReason.REASON_HOST_DROPPED)
                        listenerRef?.get()?.onStreamingReason(windowIndex, HlsStreamingReason.REASON_RECONNECTING)
                        delay(10000L)
                        listenerRef?.get()?.onStreamingReason(windowIndex, HlsStreamingReason.REASON_UNREACHABLE)
                        delay(10000L)
                        listenerRef?.get()?.onStreamingReason(windowIndex, HlsStreamingReason.REASON_ERROR)
                    }
                }

                // Falling behind the live window retries after 200 ms. Other errors wait 3 s for a
                // stream that has played and 5 s for one that never became ready.
                val retryDelay = when (error.errorCode) {
                    PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> 200L
                    else -> if (hasBeenReady) 3000L else 5000L
                }
                liveRetryJob?.cancel()
                // Re-prepares at that interval until a later STATE_READY cancels the job. Each new
                // error replaces the previous loop.
                liveRetryJob = CoroutineScope(Dispatchers.Main).launch {
                    while (true) {
                        delay(retryDelay)
                        reattachAndPrepare()
                    }
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                debugLogger?.let {
                    if (it.isEnabled) {
                        playbackState.toString()
                    }
                }
                when (playbackState) {
                    Player.STATE_READY -> {
                        // Once this is set, later errors are reported as drops rather than as
                        // failures to start.
                        hasBeenReady = true
                        // a live stream that stalled for a while jumps back to the live edge
                        if (lastReadyTimeMs != -1L && System.currentTimeMillis() - lastReadyTimeMs > 2000) {
                            // Clearing the stamp means only the next buffering phase can trigger
                            // another jump. For example, buffering stamped at 10,000 and ready at
                            // 12,500 gives 2,500 > 2,000, so a live item returns to its default
                            // position.
                            lastReadyTimeMs = -1L
                            if (player?.isCurrentMediaItemLive == true) {
                                player?.seekToDefaultPosition()
                            }
                        }

                        // Becoming ready ends both the re-prepare loop and the streaming-reason
                        // sequence.
                        liveRetryJob?.cancel()
                        retryJob?.cancel()
                        // Once isPlaying is true it stays true here, so becoming ready with
                        // playWhenReady off does not stop progress that is already being
                        // published.
                        isPlaying = isPlaying || player?.playWhenReady == true
                        publishPlayerProgress()
                        // An interval is built only when both stamps are set. It holds the offset
                        // of this stall from the first one, the time since the first stall, and
                        // the stall's own length. For example, first at 1,000, current at 4,000
                        // and now 4,600 give 3,000, 3,600 and 600. Clearing bufferingStartMs makes
                        // each stall report once.
                        playerBufferingClock.let { clock ->
                            if (clock.bufferingStartMs >= 0 && clock.firstBufferingStartMs >= 0) {
                                val now = System.currentTimeMillis()
                                BufferingInterval(
                                    clock.bufferingStartMs - clock.firstBufferingStartMs,
                                    now - clock.firstBufferingStartMs,
                                    now - clock.bufferingStartMs
                                ).also {
                                    clock.bufferingStartMs = -1L
                                }
                            } else null
                        }?.let {
                            // The first stall has offset 0 and still passes. Intervals with zero
                            // elapsed time or zero duration are dropped.
                            if (it.startOffsetMs >= 0 && it.elapsedMs > 0 && it.durationMs > 0) {
                                listenerRef?.get()?.onBuffering(
                                    BufferingSample(
                                        it.startOffsetMs,
                                        it.elapsedMs,
                                        it.durationMs,
                                        resolutionLabel,
                                        bandwidthEstimate,
                                        hlsTransferListener.totalBufferTime(),
                                        currentUrl,
                                        player?.isCurrentMediaItemLive == true
                                    )
                                )
                            }
                        }
                    }

                    Player.STATE_BUFFERING -> {
                        // Stamped for the live-edge check in STATE_READY.
                        lastReadyTimeMs = System.currentTimeMillis()
                        val now = System.currentTimeMillis()
                        // The first buffering time is kept until reset, so offsets are measured
                        // from the first stall since then.
                        playerBufferingClock.let { clock ->
                            if (clock.isEnabled) {
                                if (clock.firstBufferingStartMs < 0) {
                                    clock.firstBufferingStartMs = now
                                }
                                clock.bufferingStartMs = now
                            }
                        }
                    }

                    Player.STATE_ENDED -> listenerRef?.get()
                        ?.onStreamingReason(windowIndex, HlsStreamingReason.REASON_ENDED)
                }
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                // Only seek discontinuities reach the position listener.
                if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                    positionListenerRef?.get()?.onSeek()
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                // Mirrors playWhenReady into isPlaying, so pausing ends the progress loop and
                // playing starts it again.
                isPlaying = playWhenReady
                publishPlayerProgress()
            }

            override fun onVolumeChanged(volume: Float) {
                super.onVolumeChanged(volume)
                volumeLevel.value = volume
                listenerRef?.get()?.onVolumeChanged(volume)
            }
        }
    }

    private val analyticsListener by lazy {
        object : AnalyticsListener {
            override fun onBandwidthEstimate(
                eventTime: AnalyticsListener.EventTime,
                totalLoadTimeMs: Int,
                totalBytesLoaded: Long,
                bitrateEstimate: Long
            ) {
                // Stored for inclusion in buffering samples.
                bandwidthEstimate = bitrateEstimate
                // Reported only while the playback position is 0. The value is bytes per
                // millisecond as text, using integer division, or -1 when no load time was
                // measured. For example, 500,000 bytes over 250 ms gives "2000".
                if (eventTime.currentPlaybackPositionMs == 0L) {
                    listenerRef?.get()
                        ?.onBandwidth(
                            windowIndex,
                            (if (totalLoadTimeMs != 0) totalBytesLoaded / totalLoadTimeMs else -1L).toString()
                        )
                }
            }

            override fun onVideoInputFormatChanged(
                eventTime: AnalyticsListener.EventTime,
                format: Format,
                decoderReuseEvaluation: DecoderReuseEvaluation?
            ) {
                debugLogger?.let {
                    format.toString()
                }

                // At position 0, the incoming format's size is reported as the resolution.
                if (eventTime.currentPlaybackPositionMs == 0L) {
                    resolutionLabel = "${format.width} x ${format.height}"
                    listenerRef?.get()?.onResolution(resolutionLabel)
                }
                // A quality change is reported once for each new known height. load resets
                // lastVideoHeight to 0, so the first video format after each load is reported. The
                // bitrate is sent as text even when it is Format.NO_VALUE.
                if (format.height != Format.NO_VALUE && format.height != lastVideoHeight) {
                    lastVideoHeight = format.height
                    resolutionLabel = "${format.width} x ${format.height}"
                    listenerRef?.get()?.onQuality(windowIndex, format.bitrate.toString(), resolutionLabel)
                }
            }

            override fun onRenderedFirstFrame(
                eventTime: AnalyticsListener.EventTime,
                output: Any,
                renderTimeMs: Long
            ) {
                debugLogger?.let {
                    renderTimeMs.toString()
                }
                // Time to first frame is measured from the loadStartTimeMs set by load. The
                // duration is C.TIME_UNSET when the player does not know it.
                listenerRef?.get()
                    ?.onFirstFrame(windowIndex, (System.currentTimeMillis() - loadStartTimeMs).toString(), trackQuality)
                listenerRef?.get()?.onDuration(player?.duration)
            }

            override fun onPlayWhenReadyChanged(
                eventTime: AnalyticsListener.EventTime,
                playWhenReady: Boolean,
                reason: Int
            ) {
            }
        }
    }

    private var loadStartTimeMs: Long = 0
    /**
     * The callbacks are held weakly, so the controller does not keep them alive. reset drops all
     * three.
     */
    private var listenerRef: WeakReference<HlsPlayerCallback>? = null
    private var progressListenerRef: WeakReference<HlsProgressListener>? = null
    private var positionListenerRef: WeakReference<HlsPositionListener>? = null
    private var player: ExoPlayer? = null
    /**
     * Holds one child source for each added manifest. A child's position is the window index that
     * addSource returns and that findWindowIndex matches.
     */
    private var mediaSource: ConcatenatingMediaSource? = null
    private var currentUrl: String? = null
    /**
     * Set to -1 when load gets no index. It is passed with every callback event.
     */
    private var windowIndex = -1
    private var hasError: Boolean = false
    /**
     * The window still waiting for a timeline that contains it. pause, reset and destroy clear it.
     */
    private var pendingWindowIndex: Int? = null
    private var bandwidthEstimate: Long = 0L
    private var resolutionLabel: String? = null
    /**
     * The label from the last setQuality call, reported with the first frame.
     */
    private var trackQuality: String? = "auto"

    private var progressScope: CoroutineScope? = null

    /**
     * The re-prepare loop started after an error.
     */
    private var liveRetryJob: Job? = null
    /**
     * The streaming-reason sequence started after an error.
     */
    private var retryJob: Job? = null

    private var isPlaying: Boolean = false
    private var hasBeenReady: Boolean = false
    private var lastVideoHeight: Int = 0
    /**
     * Set to -1 when no buffering stamp is waiting for the live-edge check.
     */
    private var lastReadyTimeMs: Long = -1L

    init {
        volume = hlsConfig.initialVolume()
    }

    override fun setPositionListener(listener: HlsPositionListener?) {
        positionListenerRef = listener?.let { WeakReference(it) }
    }

    override fun setProgressListener(listener: HlsProgressListener?) {
        progressListenerRef = listener?.let { WeakReference(it) }
    }

    override fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    /**
     * Clears the flags and jobs and then releases the player. The callbacks stay set; reset is
     * what drops them.
     */
    override fun destroy() {
        hasError = false
        pendingWindowIndex = null
        isPlaying = false
        cancelJobs()
        mediaSource = null
        player?.release()
        player = null
    }

    /** Stops the progress updates and both retries. */
    private fun cancelJobs() {
        progressScope?.cancel()
        progressScope = null
        liveRetryJob?.cancel()
        liveRetryJob = null
        retryJob?.cancel()
        retryJob = null
    }

    /**
     * Pauses but keeps the player and its sources, so a later load can reuse windows by URL.
     * Disabling the clock stops buffering stamps until load enables it again.
     */
    override fun reset() {
        player?.pause()
        listenerRef = null
        positionListenerRef = null
        progressListenerRef = null
        pendingWindowIndex = null
        cancelJobs()
        hasBeenReady = false
        playerBufferingClock.let { clock ->
            clock.isEnabled = false
            clock.bufferingStartMs = -1L
            clock.firstBufferingStartMs = -1L
        }
        hlsTransferListener.reset()
        seiCache = null
    }

    override fun getVolumeFlow(): MutableStateFlow<Float?> {
        return volumeLevel
    }

    /**
     * With a player, the new level comes back through onVolumeChanged, which updates the flow and
     * the callback. Without one, it is stored until addSource builds the player.
     */
    override fun setVolume(level: Float) {
        player?.let {
            it.volume = level
        } ?: run {
            volume = level
            volumeLevel.value = level
        }
    }

    /**
     * Switches between 0 and 1 without remembering the previous level: any nonzero volume becomes
     * 0 and 0 becomes 1. Returns true when the new volume is 0.
     */
    override fun toggleMute(): Boolean {
        val volume = if (player?.volume == 0.0f) 1.0f else 0.0f
        player?.volume = volume
        return volume == 0.0f
    }

    /**
     * The index is passed as the maximum video bitrate. With the label "auto", the selector
     * chooses freely under that cap; any other label forces the highest supported bitrate under
     * it. A null index changes nothing, not even the stored label.
     */
    override fun setQuality(index: Int?, label: String?) {
        index?.let {
            trackQuality = label
            val trackSelectionParams = if (label == "auto") {
                buildTrackParameters(it, false)
            } else buildTrackParameters(
                it,
                true
            )
            trackSelectionParams?.let { params ->
                player?.trackSelectionParameters = params
            }
        }
    }

    override fun play() {
        player?.play()
    }

    override fun pause() {
        // Clears a deferred window seek so that onTimelineChanged cannot resume playback later.
        pendingWindowIndex = null
        player?.pause()
    }

    /**
     * Only selects among sources already added through addSource; for a URL that is not found, no
     * seek happens. Returns false only for a null or blank URL.
     */
    override fun load(url: String?, index: Int?, listener: HlsPlayerCallback, useSei: Boolean): Boolean {
        if (url.isNullOrBlank()) {
            return false
        }
        this.listenerRef = WeakReference(listener)
        currentUrl = url
        windowIndex = index ?: -1
        playerBufferingClock.isEnabled = true

        // After an error, the player is re-prepared before seeking to the new window.
        if (hasError) {
            reattachAndPrepare()
        }

        debugLogger?.let {
            Uri.parse(url).toString()
        }

        findWindowIndex(url)?.let {
            seekToWindow(it)
        }
        // Reset so that the first video format of this load is reported as a quality change.
        lastVideoHeight = 0

        // SEI caching is skipped when ID3 metadata is in use. If useSei is false, an earlier cache
        // is left in place.
        if (useSei && !hlsConfig.isId3MetadataEnabled()) {
            seiCache = SeiCache(debugLogger)
        }

        loadStartTimeMs = System.currentTimeMillis()

        // Reports the current volume so the caller starts in sync.
        player?.volume?.let {
            listenerRef?.get()?.onVolumeChanged(it)
        }

        return true
    }

    /**
     * Builds the player on the first call, then appends the manifest as a new window unless that
     * URL is already present. Returns the new window's index, or -1 for a null manifest or an
     * already added URL.
     */
    override fun addSource(sourceManifest: String?, hlsPlaylistCustomTags: HlsPlaylistTags): Int {
        sourceManifest?.let {
            var player = player
            if (player == null) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build();

                val exoPlayerBuilder = ExoPlayer.Builder(playerFactory.context, DefaultRenderersFactory(playerFactory.context))
                val audioAttr = AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.CONTENT_TYPE_MOVIE)
                    .build()

                // The config must supply at least six estimates. Index 0 serves both Wi-Fi and
                // Ethernet, and indexes 1 to 5 map to 2G, 3G, 4G, 5G NSA and 5G SA.
                val bandwidthMeter = DefaultBandwidthMeter.Builder(playerFactory.context).apply {
                    playerFactory.hlsPlayerConfig.initialBitrateEstimates()?.let {
                        setInitialBitrateEstimate(C.NETWORK_TYPE_WIFI, it[0])
                        setInitialBitrateEstimate(C.NETWORK_TYPE_2G, it[1])
                        setInitialBitrateEstimate(C.NETWORK_TYPE_3G, it[2])
                        setInitialBitrateEstimate(C.NETWORK_TYPE_4G, it[3])
                        setInitialBitrateEstimate(C.NETWORK_TYPE_5G_NSA, it[4])
                        setInitialBitrateEstimate(C.NETWORK_TYPE_5G_SA, it[5])
                        setInitialBitrateEstimate(C.NETWORK_TYPE_ETHERNET, it[0])
                    }
                }.build()

                // Buffer durations are passed in the order min, max, for playback, and for
                // playback after rebuffer. The later setAudioAttributes call, which enables audio
                // focus handling, replaces the earlier one.
                player = exoPlayerBuilder
                    .setAudioAttributes(audioAttr, false)
                    .setTrackSelector(playerFactory.trackSelector.value)
                    .setBandwidthMeter(bandwidthMeter)
                    .setLoadControl(
                        DefaultLoadControl.Builder()
                            .setBufferDurationsMs(
                                playerFactory.minBufferMs,
                                playerFactory.maxBufferMs,
                                playerFactory.bufferForPlaybackMs,
                                playerFactory.bufferForPlaybackAfterRebufferMs,
                            )
                            .build()
                    )
                    .setAudioAttributes(audioAttributes, true)
                    .build().apply {
                    // Prepared before any source is set. REPEAT_MODE_ONE loops the current window.
                    prepare()
                    repeatMode = Player.REPEAT_MODE_ONE
                }
                this.player = player
                // The empty concatenating source is set only once, and later sources are appended
                // to it, so window indexes follow the order of addSource calls.
                mediaSource = ConcatenatingMediaSource()
                player.setMediaSource(mediaSource!!)
                player.addListener(playerListener)
                player.addAnalyticsListener(analyticsListener)
                player.seekToDefaultPosition()
                player.setVideoFrameMetadataListener(frameMetadataListener)
                player.volume = volume
                volumeLevel.value = volume
            }

            if (findWindowIndex(sourceManifest) == null) {
                debugLogger?.let {
                    Uri.parse(sourceManifest).toString().let {
                        debugLogger.playingUrls.value.add(it)
                    }
                }
                // The current size becomes the new window's index. For example, with two sources
                // already added, the index is 2.
                val index = mediaSource?.size
                mediaSource?.let { source ->
                    val dataSourceFactory: () -> DataSource.Factory = { HlsDataSourceFactory(this) }
                    // The URL doubles as the media ID, which findWindowIndex compares against.
                    val mediaItem = MediaItem.Builder().setUri(sourceManifest).setMediaId(sourceManifest).build()
                    // HLS is chosen only for a well-formed web URL ending in the playlist suffix,
                    // compared case-insensitively; such sources get the SEI extractor and the
                    // playlist parser with the custom tags. Anything else plays as progressive
                    // media.
                    val mediaSourceFactory: MediaSourceFactory =
                        if (androidx.core.util.PatternsCompat.WEB_URL.matcher(sourceManifest).matches() && sourceManifest.endsWith(playerFactory.playlistSuffix, ignoreCase = true))
                            HlsMediaSource.Factory(dataSourceFactory())
                                .setExtractorFactory(SeiExtractorFactory(seiRetrieval))
                                .setPlaylistParserFactory(
                                    SeiPlaylistParserFactory(hlsPlaylistCustomTags)
                                )
                        else
                            ProgressiveMediaSource.Factory(dataSourceFactory())
                    // Both factory kinds share the same load error policy.
                    mediaSourceFactory.setLoadErrorHandlingPolicy(LoadErrorPolicy(playerFactory.context))
                        .createMediaSource(mediaItem)
                        .let {
                            source.addMediaSource(it)
                        }
                }
                return index ?: -1
            }
        }
        return -1;
    }

    override fun getPlayer(): ExoPlayer? {
        return player
    }

    /**
     * Scans the children in order by media ID, which addSource sets to the manifest URL. Returns
     * null when no source exists yet or nothing matches.
     */
    private fun findWindowIndex(url: String): Int? {
        return mediaSource?.let { s ->
            for (i in 0 until s.size) {
                if (url == mediaSource?.getMediaSource(i)!!.mediaItem.mediaId) {
                    return i
                }
            }
            return null
        }
    }

    /**
     * If the timeline already holds the window, this seeks to its default position and plays.
     * Otherwise it pauses and stores the index for onTimelineChanged. With no player the count is
     * -1, so any non-negative index is deferred.
     */
    private fun seekToWindow(index: Int) {
        val timeline = player?.currentTimeline?.windowCount ?: -1
        if (index < timeline) {
            pendingWindowIndex = null
            player?.seekTo(index, C.TIME_UNSET)
            debugLogger?.let {
                index.toString()
            }
            player?.play()
        } else {
            pendingWindowIndex = index
            player?.pause()
            debugLogger?.let {
                index.toString()
            }
        }
    }

    /**
     * Cancels the previous loop before starting a new one, so at most one loop runs. While
     * isPlaying is true, every 400 ms it sends the position to the progress listener and the
     * position plus duration to the callback. The loop checks isPlaying on each round, so it stops
     * within one delay after playback stops.
     */
    private fun publishPlayerProgress() {
        progressScope?.cancel()
        if (isPlaying) {
            CoroutineScope(Dispatchers.Main).also { progressScope = it }.launch {
                while (isPlaying) {
                    player?.let { p ->
                        progressListenerRef?.get()?.let { l -> l.onPositionChanged(p.currentPosition) }
                        listenerRef?.get()?.onProgress(p.currentPosition, p.duration)
                    }
                    delay(400)
                }
            }
        }
    }

    /**
     * Clears hasError and calls prepare again, which restarts loading after an error. Called by
     * load and by the retry loop.
     */
    fun reattachAndPrepare() {
        player?.addListener(playerListener)
        player?.addAnalyticsListener(analyticsListener)
        hasError = false
        player?.prepare()
    }

    /**
     * The index is used directly as the maximum video bitrate in bits per second. Returns null
     * when there is no player.
     */
    fun buildTrackParameters(index: Int, isForced: Boolean): TrackSelectionParameters? {
        player ?: return null
        return player?.trackSelectionParameters
            ?.buildUpon()
            ?.setMaxVideoBitrate(index)
            ?.setForceHighestSupportedBitrate(isForced)
            ?.build()
    }
}
