/*
 * Plays one video page through a Compose PlayerUi. The injected player parts and two flows reach
 * PlayerUi as composition locals, and the fragment steers the player mostly by writing a
 * FocusState into playerLifecycle rather than calling play or pause. onViewInflated binds the
 * views. onViewCreated loads the VideoSpec and starts three collectors (progress, player events,
 * playback states), which map player output onto render state, the spinner, the error view,
 * progress callbacks and analytics. doPlayVideo chooses between Focus and OutOfFocus, initView
 * builds the viewability session, and clearView, onStop and onDestroyView move the player out of
 * focus, stop or release it and drop the bindings.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.melravo.playercore.api.PlayerEventSource
import com.melravo.playercore.api.adaptive.AdaptivePlayer
import com.melravo.playercore.logging.FirstFrameEvent
import com.melravo.playercore.logging.LogLevel
import com.melravo.playercore.logging.LoopEvent
import com.melravo.playercore.logging.MediaInfoEvent
import com.melravo.playercore.logging.PlaybackErrorEvent
import com.melravo.playercore.model.PlaybackProgress
import com.melravo.playercore.model.PlaybackState
import com.melravo.playercore.model.VideoSpec
import com.melravo.playercore.ui.FocusState
import com.melravo.playercore.ui.LocalFocusState
import com.melravo.playercore.ui.LocalMediaController
import com.melravo.playercore.ui.LocalMediaLoader
import com.melravo.playercore.ui.LocalPlaybackState
import com.melravo.playercore.ui.LocalPlayerEventSource
import com.melravo.playercore.ui.LocalUiProgress
import com.melravo.playercore.ui.LocalVideoSpec
import com.melravo.playercore.ui.PlayerUi
import com.melravo.playercore.utils.PlaybackStatus
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.NetworkUtil
import glance.render.sdk.RenderState
import glance.render.sdk.extensions.gone
import glance.render.sdk.extensions.hide
import glance.render.sdk.extensions.show
import glance.render.sdk.utils.FirstFrameLoad
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.adapters.PlaybackOffset
import glance.ui.sdk.bubbles.di.BubbleComponent
import glance.ui.sdk.bubbles.gestures.BubbleGestureView
import glance.ui.sdk.bubbles.models.BubbleError
import glance.ui.sdk.feed.domain.FeedSource
import com.melravo.playercore.ui.PlayerItemSource
import androidx.media3.exoplayer.ExoPlayer
import glance.ui.sdk.databinding.LayoutNativeVideoFragmentV2Binding
import glance.ui.sdk.databinding.NativeVideoControlOverlayBinding
import glance.ui.sdk.databinding.NativeVideoDetailsBinding
import glance.ui.sdk.databinding.NativeVideoFeedBinding
import glance.ui.sdk.databinding.NativeVideoGradientBinding
import glance.ui.sdk.databinding.NativeVideoHighlightsBinding
import glance.ui.sdk.video.VideoPerfAnalyticsCollector
import glance.viewability.sdk.FriendlyViewDetails
import glance.viewability.sdk.ViewabilitySessionImpl
import glance.viewability.sdk.ViewabilityStateOwner
import glance.viewability.sdk.ViewabilityTrackerImpl
import java.lang.ref.WeakReference
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Leans on state held by its base class (playbackOffset, currentPosition, fragmentData, modelV2,
 * eventBus and others) and writes several of those fields back, so changes to the base must keep
 * them in step with the collectors here.
 */
class NativeVideoGlanceFragmentV2 :
    BaseNativeVideoGlanceFragment(R.layout.layout_native_video_fragment_v2) {

    /**
     * The one player behind this page: loaded in onViewCreated, given to PlayerUi as
     * LocalMediaController, stopped in onStop and released in clearView; its observeState() value
     * also drives the mute toggle and the reported volume.
     */
    @Inject
    lateinit var playerController: AdaptivePlayer
    @Inject
    lateinit var playerAnalytics: PlayerEventSource
    /**
     * Handed to PlayerUi as LocalMediaLoader; the fragment itself never calls it.
     */
    @Inject
    lateinit var feedCachingMediator: PlayerItemSource<*>
    /**
     * Passed both to loadItem and to VideoPerfAnalyticsCollector, so the player and the collector
     * share one instance.
     */
    @Inject
    lateinit var performanceAnalytics: LogLevel

    /**
     * Last playing flag sent to onPlayingChanged; it starts false, so a first
     * notifyPlayingChanged(false) sends nothing.
     */
    private var playbackNotified: Boolean = false
    /**
     * Set by the viewability tracker through viewAbilityStateOwner.setOnPlayingListener; while
     * null, notifications are dropped but playbackNotified still changes.
     */
    private var onPlayingChanged: ((Boolean) -> Unit)? = null

    /**
     * The pending delayed spinner. At most one is kept, because each Buffering state cancels the
     * previous job and hideBuffering cancels it as well.
     */
    private var bufferingJob: Job? = null
    /**
     * Created in onViewCreated before the player is loaded, so first-frame and ended events can
     * reach it; the null-safe calls cover the time before that.
     */
    internal var viewabilityTracker: ViewabilityTrackerImpl? = null

    // The page's views (layout_native_video_fragment_v2), bound in onViewInflated.
    var binding: LayoutNativeVideoFragmentV2Binding? = null
    /**
     * These bindings wrap the same inflated layout split by area; all six are filled in
     * onViewInflated and cleared in onDestroyView, so every use goes through a null-safe call.
     */
    var highlightsBinding: NativeVideoHighlightsBinding? = null
    var detailsBinding: NativeVideoDetailsBinding? = null
    var feedBinding: NativeVideoFeedBinding? = null
    var gradientBinding: NativeVideoGradientBinding? = null
    var nativeVideoControlOverlayBinding: NativeVideoControlOverlayBinding? = null

    /**
     * Focus state that PlayerUi reads through LocalFocusState: Start after onViewCreated, Focus
     * when doPlayVideo may play, OutOfFocus otherwise. Because it is Compose state, each write
     * reaches the composed player.
     */
    private val playerLifecycle by lazy { mutableStateOf<FocusState>(FocusState.Unknown.INSTANCE) }
    /**
     * Progress that PlayerUi sends through LocalUiProgress. With no replay and no buffer, a value
     * emitted while no collector is active is lost.
     */
    private val uiProgress by lazy { MutableSharedFlow<PlaybackProgress>() }
    /**
     * Built once per fragment on first read (loadItem or PlayerContent), so the cmcd session id
     * stays fixed for the page's life. Example: a sponsored item whose peek has no playOnLoop gets
     * loopVideo = false, and an unsponsored one gets true.
     */
    private val videoSpec by lazy {
        VideoSpec(
            mediaUrl = playbackUrl,
            mediaId = fragmentData.glanceId,
            cmcdSessionId = UUID.randomUUID().toString(),
            startingQuality = if (modelV2.isLaunchedFromLockscreen) {
                // Only lockscreen launches ask for a start quality; the int from selectInt(-1)
                // goes through PlaybackStatus.fromValue, while other launches pass null.
                PlaybackStatus.fromValue(modelV2.featureRegistry.peekStartQuality.selectInt(-1))
            } else {
                null
            },
            loopVideo = fragmentData.peek?.nativeVideoPeek?.playOnLoop ?: !fragmentData.isSponsored
        )
    }
    /**
     * Playback states from PlayerUi. The 256-slot buffer with DROP_OLDEST never makes an emitter
     * wait; if the collector falls 256 states behind, the oldest are discarded, so a short
     * Buffering can be lost but the newest state still arrives.
     */
    private val playbackStateFlow by lazy { MutableSharedFlow<PlaybackState>(
        replay = 0,
        extraBufferCapacity = 256,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    }
    /**
     * Lazy, so it is built on first use after injection has set performanceAnalytics. It lives as
     * long as the fragment, and onSessionExit is called on it in both clearView and onDestroyView.
     */
    val videoPerfAnalyticsCollector by lazy {
        VideoPerfAnalyticsCollector(performanceAnalytics, eventBus)
    }
    /**
     * Gives the viewability tracker its read access to the fragment's playback state and its hooks
     * for progress and playing callbacks.
     */
    private val viewAbilityStateOwner by lazy {
        object : ViewabilityStateOwner {
            override fun getVideoDuration(): Long {
                // The duration is known only after the progress collector has turned
                // playbackOffset into Available; before that, and after clearView, it reads 0.
                return (playbackOffset as? PlaybackOffset.Available)?.duration ?: 0L
            }

            override fun getCurrentPosition(): Long {
                return currentPosition ?: 0L
            }

            override fun setOnProgressListener(onProgress: ((Float) -> Unit)?) {
                onViewabilityProgress = onProgress
            }

            override fun setOnPlayingListener(onPlaying: ((Boolean) -> Unit)?) {
                // This listener is invoked from notifyPlayingChanged, which filters out repeated
                // values.
                onPlayingChanged = onPlaying
            }

            /**
             * Reports 0 when observeState() is false and 1 otherwise, matching onViewInflated,
             * where the mute toggle is checked exactly when that flag is false.
             */
            override fun getVolume(): Float = if (!playerController.observeState().value) 0.0f else 1f
        }
    }

    /**
     * Runs for each connectivity value. Passing false as playVideoWhenReady moves the player in or
     * out of focus without notifying onPlayingChanged. Example: on losing the network the player
     * goes OutOfFocus, the mute toggle hides and, if the handler is enabled, onNetworkUnavailable
     * gets NoNetwork.
     */
    override val networkObserver: FlowCollector<Boolean> by lazy {
        FlowCollector { isConnected ->
            doPlayVideo(isConnected, false)
            detailsBinding?.toggleMute?.let {
                if (isConnected) {
                    it.show()
                } else {
                    it.hide()
                }
            }
            // The network error view is hidden on every change, including a loss.
            hideNetworkError()
            if (networkStateHandler.isEnabled()) {
                if (isConnected) {
                    onNetworkAvailable()
                } else {
                    onNetworkUnavailable(BubbleError.NoNetwork)
                }
            }
        }
    }

    companion object {

    }

    @Composable
    fun PlayerContent() {
        // derivedStateOf over playerLifecycle makes this composable re-read the focus state on
        // each write, so LocalFocusState carries the latest value.
        val mediaViewLifeCycle by remember { derivedStateOf { playerLifecycle.value } }
        // Everything PlayerUi needs comes through these locals; uiProgress and playbackStateFlow
        // are the flows the collectors in onViewCreated listen to.
        CompositionLocalProvider(
            LocalMediaController provides playerController,
            LocalVideoSpec provides videoSpec,
            LocalFocusState provides mediaViewLifeCycle,
            LocalUiProgress provides uiProgress,
            LocalPlaybackState provides playbackStateFlow,
            LocalPlayerEventSource provides playerAnalytics,
            LocalMediaLoader provides feedCachingMediator
        ) {
            PlayerUi()
        }
    }

    override fun onViewInflated(inflatedView: View, savedInstanceState: Bundle?) {
        super.onViewInflated(inflatedView, savedInstanceState)
        // Each binding wraps the same inflated root view.
        binding = LayoutNativeVideoFragmentV2Binding(inflatedView)
        highlightsBinding = NativeVideoHighlightsBinding(inflatedView)
        detailsBinding = NativeVideoDetailsBinding(inflatedView)
        feedBinding = NativeVideoFeedBinding(inflatedView)
        gradientBinding = NativeVideoGradientBinding(inflatedView)
        nativeVideoControlOverlayBinding = NativeVideoControlOverlayBinding(inflatedView)
        // Posted to the view's message queue, so it runs later; the re-read through detailsBinding
        // is null-safe in case the view was destroyed first. The toggle ends up checked when
        // observeState() is false.
        detailsBinding?.toggleMute?.post {
            detailsBinding?.toggleMute?.isChecked = !playerController.observeState().value
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start is set before loadItem, so PlayerUi first composes with a started rather than a
        // focused player; playback waits for doPlayVideo to set Focus.
        playerLifecycle.value = FocusState.Start.INSTANCE
        viewabilityTracker =
            ViewabilityTrackerImpl(viewAbilityStateOwner)
        // This is usually the first read of videoSpec, which fixes its values for the page.
        playerController.loadItem(videoSpec, performanceAnalytics)

        binding?.composeView?.let {
            // setContent is called only when a ViewTreeLifecycleOwner is found; otherwise the
            // player UI is not composed and only a warning is logged.
            if (it.findViewTreeLifecycleOwner() != null) {
                it.setContent {
                    PlayerContent()
                }
            } else {
                Logger.warn(
                    "ViewTreeLifecycleOwner is not found : isAdded : ${isAdded} }" +
                            "isDetached : $isDetached" +
                            "isRemoving : $isRemoving" +
                            "isVisible : $isVisible"
                )
            }
        }

        // Progress collector, bound to the view lifecycle so it ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            uiProgress.collectLatest { progress ->
                val currentVideoPos = progress.currentDuration.also { position ->
                    if (videoPerfAnalyticsCollector.isRunning && videoPerfAnalyticsCollector.playerEventLogger.isTracking) {
                        // Progress is logged only while a perf run started by doPlayVideo is
                        // active and its logger is tracking.
                        videoPerfAnalyticsCollector.playerEventLogger.onProgressUpdate(position)
                    }
                }
                val videoDuration = progress.totalDuration
                // Fills playbackOffset once per focus. The first update that arrives in focus
                // while the offset is Empty (the state clearView resets it to) records the
                // duration and resumes the host's progress.
                if (playbackOffset == PlaybackOffset.Empty && isInFocus) {
                    playbackOffset = PlaybackOffset.Available(videoDuration)
                    bubbleViewHost?.resumeProgress()
                }
                // Example: at 15000 of 60000 the beacon gets 25.0 and, in focus, onProgressChanged
                // gets 15000 * 100 / 60000 = 25 by integer division. A zero duration gives 0
                // instead of dividing by zero.
                videoBeaconDispatcher?.progressFlow?.value = if (videoDuration > 0) currentVideoPos * 100f / videoDuration else 0f
                currentPosition = currentVideoPos
                if (isInFocus) {
                    val position = if (videoDuration > 0) currentVideoPos.toInt() * 100 / videoDuration.toInt() else 0
                    onProgressChanged?.invoke(position)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only these four event kinds are handled; any other event matches no branch and is
            // ignored.
            playerAnalytics.observeEvents().collect {
                when (it) {
                    is FirstFrameEvent -> {
                        eventBus.videoFirstFrameRender(fragmentData.glanceId)
                        videoStatsTracker.eventFlow.tryEmit(FirstFrameLoad(playbackUrl))
                        // The first frame starts playback tracking in the viewability tracker.
                        viewabilityTracker?.onStartPlaying()
                    }

                    is PlaybackErrorEvent -> {
                        Logger.e(it.error, "playback of %s failed", fragmentData.glanceId)
                        hideBuffering()
                        // Shows the error view with the reload message, video_error_msg_on_error.
                        showErrorView(true, true)
                    }

                    is MediaInfoEvent -> {
                        mediaQuality = it.info.quality
                    }

                    is LoopEvent -> {
                        setRenderState(RenderState.Pause)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // States arrive through the buffered playbackStateFlow and are handled in emission
            // order.
            playbackStateFlow.collect {
                when (it) {
                    is PlaybackState.Buffering -> {
                        setRenderState(RenderState.Buffering)
                        bufferingJob?.cancel()
                        // The spinner only appears when buffering lasts longer than half a second
                        bufferingJob = lifecycleScope.launch {
                            delay(500L)
                            nativeVideoControlOverlayBinding?.progressBar?.show()
                        }
                    }

                    is PlaybackState.Ready -> {
                        // Ready cancels any pending spinner before the render state changes.
                        hideBuffering()
                        setRenderState(RenderState.Ready)
                    }

                    is PlaybackState.Paused -> {
                        setRenderState(RenderState.Pause)
                    }

                    is PlaybackState.Ended -> {
                        setRenderState(RenderState.Ended)
                        // Viewability tracking starts at the end of playback, and the error view
                        // is hidden without touching its message.
                        viewabilityTracker?.startTracking()
                        showErrorView(show = false, shouldReload = false)
                    }

                    is PlaybackState.Error -> {
                        setRenderState(RenderState.Error)
                    }

                    is PlaybackState.Seek -> {
                        // Seek logs the last position seen by the progress collector, not the seek
                        // target, and the log is flushed at once.
                        val position = currentPosition ?: 0L
                        videoPerfAnalyticsCollector.playerEventLogger.run {
                            onSeekStarted(position)
                            flush()
                        }
                    }
                }
            }
        }
        // The first layout depends on connectivity at creation: online hides the highlight images
        // and shows the player; offline shows the images, hides the player and shows the network
        // error.
        if (NetworkUtil.isConnected()) {
            highlightsBinding?.let {
                it.highlightsStoryImage.gone()
                it.highlightsOverlayImage.gone()
            }
            setPlayerVisibility(true)
        } else {
            onBackgroundClicked(fragmentData.glanceId)
            highlightsBinding?.let {
                it.highlightsStoryImage.show()
                it.highlightsOverlayImage.show()
            }
            setPlayerVisibility(false)
            showNetworkError(true, false)
        }

        // Tapping the error view hides it and retries as a user play that also notifies
        // onPlayingChanged; the video still plays only if the network and canPlay() allow it.
        nativeVideoControlOverlayBinding?.nativeVideoErrorView?.setOnClickListener {
            showErrorView(false, false)
            doPlayVideo(true, true)
        }
    }

    override fun setPlayerVisibility(isVisible: Boolean) {
        binding?.composeView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * With show = true the message is picked by shouldReload: true gives video_error_msg_on_error,
     * false gives video_error_msg_on_offline. With show = false the text stays as it was and only
     * the view is hidden. A detached fragment has no context, so the text is not updated but
     * visibility still is.
     */
    fun showErrorView(
        show: Boolean,
        shouldReload: Boolean,
    ) {
        val context = context
        nativeVideoControlOverlayBinding?.run {
            val message = if (show) {
                val messageRes = if (shouldReload) R.string.video_error_msg_on_error else R.string.video_error_msg_on_offline
                context?.getString(messageRes)
            } else {
                null
            }
            message?.let {
                (tvMessage as AppCompatTextView).text = it
            }
            nativeVideoErrorView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Cancels the delayed spinner first, so a spinner that has not shown yet cannot appear after
     * this call.
     */
    fun hideBuffering() {
        bufferingJob?.cancel()
        nativeVideoControlOverlayBinding?.progressBar?.hide()
    }

    /**
     * Sends only changes: two true calls in a row reach onPlayingChanged once. playbackNotified is
     * updated even when no listener is set, so a listener set later hears only later changes.
     */
    fun notifyPlayingChanged(isPlaying: Boolean) {
        if (playbackNotified == isPlaying) {
            return
        }
        playbackNotified = isPlaying
        onPlayingChanged?.invoke(isPlaying)
    }

    override fun setMuted(isMuted: Boolean) {
        playerController.setMuted(isMuted)
    }

    /** The base's play or hold: a reset starts the video again from its start. */
    override fun setVideoPlaying(isPlaying: Boolean, resetPosition: Boolean) {
        // Seeking goes straight to the ExoPlayer. The same flag is passed as userInitiate and
        // playVideoWhenReady, so both play and pause go through notifyPlayingChanged.
        if (resetPosition) playerController.getPlayer().seekTo(0)
        doPlayVideo(isPlaying, isPlaying)
    }

    override val viewAbilityView: BubbleGestureView?
        get() = binding?.ll_gesture

    override fun getControlsGroup(): Group? = gradientBinding?.controlsGroup

    override fun getPlayer(): ExoPlayer? = playerController.getPlayer()

    /**
     * The play path needs all three: a user-initiated call, a live network and canPlay(). Any miss
     * takes the hold path, which hides the spinner and sets OutOfFocus. playVideoWhenReady only
     * decides whether onPlayingChanged hears of the change; for example, networkObserver passing
     * (true, false) focuses the player with no playing notification.
     */
    override fun doPlayVideo(userInitiate: Boolean, playVideoWhenReady: Boolean) {
        if (userInitiate &&
            NetworkUtil.isConnected() &&
            canPlay()
        ) {
            eventBus.videoStarted(fragmentData.glanceId)
            eventBus.videoPlayCalled(fragmentData.glanceId)
            val feedIndex = modelV2.currentPageIndex
            // The perf collector starts a fresh run only when none is running and its logger is
            // tracking; repeat calls during a run keep the first feedPosition.
            videoPerfAnalyticsCollector.run {
                if (!isRunning && playerEventLogger.isTracking) {
                    isRunning = true
                    feedPosition = feedIndex
                    playerEventLogger.reset()
                    playerEventLogger.startTracking()
                }
            }
            // In this method the player is driven only through this focus state, never called
            // directly.
            playerLifecycle.value = FocusState.Focus.INSTANCE
            if (playVideoWhenReady) {
                notifyPlayingChanged(true)
            }
        } else {
            hideBuffering()
            playerLifecycle.value = FocusState.OutOfFocus.INSTANCE
            if (playVideoWhenReady) {
                notifyPlayingChanged(false)
            }
        }
    }

    override fun injectDependencies(component: BubbleComponent) {
        component.inject(this)
    }


    override fun onDestroyView() {
        // The composed children are removed before the base tears the view down.
        binding?.composeView?.removeAllViews()
        super.onDestroyView()
        // Tracker cleanup and the perf session exit run after super, using the last
        // currentPosition the progress collector stored.
        viewabilityTracker?.cleanup()
        videoPerfAnalyticsCollector.onSessionExit(fragmentData.glanceId, currentPosition)
        // All six bindings are dropped here; the null-safe calls elsewhere depend on it.
        nativeVideoControlOverlayBinding = null
        binding = null
        highlightsBinding = null
        detailsBinding = null
        gradientBinding = null
        feedBinding = null
    }

    override fun onStop() {
        // Focus is dropped and a false playing notice sent before stop, so listeners hear of the
        // pause before the player stops.
        playerLifecycle.value = FocusState.OutOfFocus.INSTANCE
        notifyPlayingChanged(false)
        playerController.stop()
        super.onStop()
    }

    override fun clearView(source: FeedSource) {
        super.clearView(source)
        hideBuffering()
        playerLifecycle.value = FocusState.OutOfFocus.INSTANCE
        // Resetting to Empty lets the progress collector record the duration again on the next
        // focus.
        playbackOffset = PlaybackOffset.Empty
        videoBeaconDispatcher?.beaconJob?.cancel()
        viewabilityTracker?.onStopPlaying()
        videoPerfAnalyticsCollector.onSessionExit(fragmentData.glanceId, currentPosition)
        // The host's progress is set back to 0 before the player is released.
        onProgressChanged?.invoke(0)
        playerController.release()
        resetViewState()
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun initView(source: FeedSource) {
        // Nothing runs unless the view exists and the base allows binding; if so, the spinner and
        // network error are cleared and the beacon dispatcher starts.
        if (view != null && canProceedForBinding) {
            super.initView(source)
            hideBuffering()
            hideNetworkError()
            videoBeaconDispatcher?.start()
            binding?.composeView?.let { playerView ->
                val context = playerView.context
                val analytics = eventBus
                val glanceId = fragmentData.glanceId
                // The viewability session is built only when the feature is on, verification data
                // exists and its validation URL is valid.
                if (contentConfigStore.isViewabilitySdkEnabled) {
                    Logger.info("initializeViewabilitySession for verificationParams = $verificationParams")
                    verificationData?.let { data ->
                        if (URLUtil.isValidUrl(data.validationUrl)) {
                            // The session holds the player view weakly, and the view is registered
                            // as the ad view only if it is still reachable.
                            val playerViewReference = WeakReference<View>(playerView)
                            val session = ViewabilitySessionImpl(
                                WeakReference(context),
                                data.vendorKey,
                                data.validationUrl!!,
                                verificationParams,
                                playerViewReference,
                                analytics,
                                glanceId,
                            ).apply {
                                playerViewReference.get()?.let { adSession.registerAdView(it) }
                            }
                            session.viewabilitySessionConfig()
                            // The session is shared with the tracker and published on
                            // modelV2.viewabilitySessionData.
                            viewabilitySession = session
                            viewabilityTracker?.setAdSession(session)
                            modelV2.viewabilitySessionData.value = viewabilitySession

                            // Each listed control is paired with a label and passed as a friendly
                            // obstruction. Keys are views, so a view added twice keeps only its
                            // last label, and a null binding adds nothing.
                            val viewsMap = HashMap<View, String>()
                            detailsBinding?.run {
                                viewsMap[titleView] =
                                    getString(R.string.glance_viewability_friendly_title_view)
                                viewsMap[subtitleView] =
                                    getString(R.string.glance_viewability_friendly_subtitle_view)
                                viewsMap[subtitleSuffixView] =
                                    getString(R.string.glance_viewability_friendly_subtitle_suffix_view)
                                viewsMap[titleSuffixView] =
                                    getString(R.string.glance_viewability_friendly_title_suffix_view)
                                viewsMap[thumbnailView] =
                                    getString(R.string.glance_viewability_friendly_thumbnail_view)
                                viewsMap[sponsoredView] =
                                    getString(R.string.glance_viewability_friendly_sponsored_view)
                                viewsMap[detailsRootLeftTopGuide] =
                                    getString(R.string.glance_viewability_friendly_details_root_left_top_guide)
                                viewsMap[detailsRootLeftBottomGuide] =
                                    getString(R.string.glance_viewability_friendly_details_root_left_bottom_guide)
                                viewsMap[toggleMute] =
                                    getString(R.string.glance_viewability_friendly_mute)
                                viewsMap[brandLogo] =
                                    getString(R.string.glance_viewability_friendly_brand_logo)
                                viewsMap[creatorLogo] =
                                    getString(R.string.glance_viewability_friendly_creator_logo)
                                viewsMap[verifiedView] =
                                    getString(R.string.glance_viewability_friendly_verified)
                                viewsMap[imaTitle] =
                                    getString(R.string.glance_viewability_friendly_ima_title)
                            }
                            feedBinding?.run {
                                viewsMap[mbShare] =
                                    getString(R.string.glance_viewability_friendly_share_view)
                                viewsMap[mbLike] =
                                    getString(R.string.glance_viewability_friendly_like_view)
                                viewsMap[mbDislike] =
                                    getString(R.string.glance_viewability_friendly_dislike_view)
                                viewsMap[mbOverflow] =
                                    getString(R.string.glance_viewability_friendly_overflow_view)
                                viewsMap[toolTipContainer] =
                                    getString(R.string.glance_viewability_friendly_tooltip_container)
                                viewsMap[llFsVideoTitle] =
                                    getString(R.string.glance_viewability_friendly_video_title)
                                viewsMap[tvFsVideoSummary] =
                                    getString(R.string.glance_viewability_friendly_video_summary)
                                viewsMap[videoLayout] =
                                    getString(R.string.glance_viewability_friendly_video_layout)
                                viewsMap[controlOverlayProgress] =
                                    getString(R.string.glance_viewability_friendly_video_progress_bar)
                                viewsMap[rltFeedDislikeDialogRootView] =
                                    getString(R.string.glance_viewability_friendly_dislike_dialog_bg)
                                viewsMap[flFeedNativeAdContentContainer] =
                                    getString(R.string.glance_viewability_bottom_ui_container)
                                viewsMap[flFeedNativeAdActionContainer] =
                                    getString(R.string.glance_viewability_bottom_ads_content)
                            }
                            feedBinding?.run {
                                viewsMap[atvReadMore] =
                                    getString(R.string.glance_viewability_friendly_read_more_view)
                            }
                            feedBinding?.run {
                                viewsMap[rvProductTiles] =
                                    getString(R.string.glance_viewability_friendly_product_tiles_view)
                            }

                            nativeVideoControlOverlayBinding?.run {
                                viewsMap[nativeVideoFragmentRoot] =
                                    getString(R.string.glance_viewability_friendly_native_video_fragment_root)
                            }

                            detailsBinding?.run {
                                viewsMap[followButton] = getString(R.string.glance_viewability_friendly_follow_button)
                            }
                            binding?.run {
                                viewsMap[ll_gesture] = getString(R.string.glance_compose_gesture_view)
                            }
                            gradientBinding?.run {
                                viewsMap[mvTopFrameBar] = getString(R.string.glance_viewability_friendly_video_top_gradient)
                                viewsMap[mvBottomFrameBar] = getString(R.string.glance_viewability_friendly_video_bottom_gradient)
                            }

                            // Every entry gets the reason OTHER; HashMap order is not fixed, so
                            // the order of the list can vary.
                            val viewabilityDetails = viewsMap.map { entry ->
                                FriendlyViewDetails(
                                    entry.key,
                                    FriendlyViewDetails.FriendlyObstructionReasons.OTHER,
                                    entry.value
                                )
                            }
                            viewabilitySession?.addFriendlyObstructions(viewabilityDetails)
                        } else {
                            Logger.info("URL in verification parameters is not valid.")
                        }
                    }
                }
            }
            // A null position counts as 0. Example: 800 sets playedFromStart, while 1500 leaves it
            // unchanged, since it is never set back to false here.
            if ((currentPosition ?: 0L) <= 1000L) {
                playedFromStart = true
            }
        }
    }
}
