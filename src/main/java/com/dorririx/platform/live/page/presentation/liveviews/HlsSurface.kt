package com.dorririx.platform.live.page.presentation.liveviews

import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.dorririx.common.baseui.LiveUserInfo
import com.dorririx.platform.live.page.data.dataclass.CbUserDet
import com.dorririx.platform.live.page.presentation.liveviews.hls.HlsEventListener
import com.dorririx.platform.live.page.presentation.liveviews.hls.HlsPlayerCallbacks
import com.dorririx.platform.live.page.presentation.liveviews.hls.HostStreamController
import com.dorririx.platform.live.page.presentation.liveviews.hls.RtcLoadingStatesDataBinding
import com.dorririx.platform.live.page.presentation.liveviews.hls.RtcLoadingStatesView
import com.dorririx.platform.live.page.presentation.liveviews.hls.StreamHost2
import com.dorririx.dorririx_hls_live.hls.dataSource.HostStreamEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.dorririx.dorririx_core_live.datalayer.agora.events.HostDropped
import com.dorririx.dorririx_core_live.datalayer.agora.events.PlayerError
import com.dorririx.dorririx_core_live.datalayer.agora.events.ReconnectingEvent
import com.dorririx.dorririx_core_live.datalayer.agora.events.RtmEvent
import com.dorririx.dorririx_core_live.datalayer.agora.events.StreamEnded
import com.dorririx.dorririx_core_live.datalayer.agora.events.StreamEvent
import com.dorririx.dorririx_core_live.datalayer.agora.events.StreamLoading
import com.dorririx.dorririx_core_live.datalayer.agora.events.Unreachable
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayerCallback
import com.dorririx.dorririx_hls_live_api.hls.HlsPlaylistTags
import com.dorririx.dorririx_hls_live_api.hls.HlsStreamingReason
import com.dorririx.dorririx_hls_live_api.hls.buffering.BufferingSample
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * Binds one stream to a PlayerView, forwarding player callbacks to playerCallback and
 * eventListener and mirroring stream state on the optional loading view (through its
 * `RtcLoadingStatesDataBinding`: this stream's events only, a loading state once it has lasted).
 */
class HlsSurface(
    val streamUrl: String?,
    private val id: Int?,
    private val playerCallback: HlsPlayerCallbacks?,
    private val eventListener: HlsEventListener?,
    hostDetails: CbUserDet?,
    val loadingView: RtcLoadingStatesView?,
    val playerView: PlayerView,
    val autoPlay: Boolean
) : StreamHost2 {

    /** The stream's events as the player reports them, each for the surface's stream ([id]). */
    val streamEvents = MutableSharedFlow<RtmEvent>(extraBufferCapacity = 16)

    override val streamController = HostStreamController { streamEvents }

    override val coroutineScope: CoroutineScope? get() = loadingView?.coroutineScope

    private val loadingStates = loadingView?.let { RtcLoadingStatesDataBinding(it, this, id) }

    private var hlsPlayer: HlsPlayer? = null

    /**
     * Created once, so every prepare call passes the player the same callback object.
     */
    private val listener by lazy {
        object : HlsPlayerCallback {
            override fun onBuffering(event: BufferingSample) {
                playerCallback?.onBuffering(event)
            }

            fun onStreamStatus(b: String?) {
                playerCallback?.onStreamStatus(b)
            }

            fun onPlayerError(error: Int, originalErrorMessage: String?, mediaPeriodId: String?) {
                eventListener?.onPlayerError(error, mediaPeriodId)
                playerCallback?.onErrorCode(error)
                playerCallback?.onErrorMessage(originalErrorMessage)
                // Only fatal errors switch the loading view to its error state; recoverable errors
                // go to playerCallback alone.
                loadingView?.updateState(PlayerError)
            }

            fun onRecoverableError(error: Int, originalErrorMessage: String?, mediaPeriodId: String?) {
                playerCallback?.onRecoverableError(error.toString(), mediaPeriodId, originalErrorMessage)
            }

            fun onPositionChanged(playbackPosition: Long, currentWindowAvailableOffset: Long) {
            }

            fun onStreamMessage(b: String?) {
                playerCallback?.onStreamMessage(b)
            }

            override fun onStreamingReason(streamId: Int, reason: HlsStreamingReason) {
                val event: StreamEvent? = when (reason) {
                    // A normal end and a streaming error both surface as StreamEnded. Reasons
                    // without a mapping notify no one.
                    HlsStreamingReason.REASON_ENDED, HlsStreamingReason.REASON_ERROR -> StreamEnded
                    HlsStreamingReason.REASON_RECONNECTING -> ReconnectingEvent
                    HlsStreamingReason.REASON_HOST_DROPPED -> HostDropped
                    HlsStreamingReason.REASON_UNREACHABLE -> Unreachable
                    else -> null
                }
                if (event != null) {
                    eventListener?.onStreamEvent(streamId, event)
                    // The player tells only the listener of the stream it loaded last, this surface's: the event is its stream's.
                    streamEvents.tryEmit(HostStreamEvent(event, id))
                }
            }

            fun onLoadError(error: Int, mediaPeriodId: String?) {
                playerCallback?.onLoadError(mediaPeriodId)
            }

            fun onLiveOffsetChanged(offset: Long?) {
                // A missing offset is passed on as -1.
                playerCallback?.onLiveOffsetChanged(offset ?: -1)
            }

            // The stream's duration is known once its manifest is read: a replay reads its qualities then.
            override fun onDuration(durationMs: Long?) {
                (eventListener as? HlsQualityListener)?.onManifestLoaded(0, null)
            }

            override fun onVolumeChanged(newVolume: Float) {
                eventListener?.onVolumeChanged(newVolume)
            }
        }
    }

    init {
        if (this.loadingView != null) {
            this.loadingView.binding.hostDetailsView.coHostDetails = LiveUserInfo(
                name = hostDetails?.name,
                pic = hostDetails?.pic
            )
        }
        // The player view neither consumes clicks nor takes focus.
        playerView.isClickable = false
        playerView.isFocusableInTouchMode = false
        playerView.isFocusable = false
        playerView.visibility = View.VISIBLE
    }

    /**
     * With a null player, the view is left without a player, but the loading view still enters
     * StreamLoading.
     */
    fun attachPlayer(hlsPlayer: HlsPlayer?) {
        this.hlsPlayer = hlsPlayer
        // The stream joins the player's list once and is played from its window; without autoPlay it waits paused.
        this.hlsPlayer?.run {
            addSource(streamUrl, HlsPlaylistTags())
            load(streamUrl, id, listener, false)
            if (!autoPlay) pause()
        }
        playerView.player = this.hlsPlayer?.getPlayer()
        if (loadingView != null) {
            // Reuse the loading view's scope while it is alive, otherwise give it a fresh one
            if (loadingView.coroutineScope?.isActive != true) {
                // Runs on the main thread for view updates; SupervisorJob stops one failed child
                // from cancelling the others.
                loadingView.coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
            }
            loadingView.updateState(StreamLoading)
            loadingView.coroutineScope?.launch { loadingStates?.observeStreaming(false) }
        }
    }

    fun release() {
        loadingView?.let {
            // Cancelling the scope here makes a later attachPlayer create a fresh one.
            it.coroutineScope?.cancel()
            it.loadingJob?.cancel()
        }

        // The player is the page's, shared by its streams: it is reset for the next stream, not destroyed.
        hlsPlayer?.reset()
        // Clears any error text and detaches the released player from the view.
        playerView.setCustomErrorMessage(null)
        playerView.player = null
    }

}
