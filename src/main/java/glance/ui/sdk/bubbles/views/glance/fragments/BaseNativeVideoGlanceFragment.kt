/*
 * Runs the shared lifecycle of a full-screen native video glance page in a bubble feed and leaves
 * the player itself to subclasses through abstract hooks such as setVideoPlaying, setMuted and
 * getPlayer. The feed calls onSourceShown and onSourceHidden, which start and stop playback, show
 * or hide the overlays and controls, and mark the page in or out of focus. Player render states
 * and progress callbacks are turned into analytics events, stats-tracker signals and the progress
 * bar. Connectivity changes swap the player for a still highlight image and an error view.
 * Visibility, mute and play permission are shared with the feed through the BubbleViewModel.
 */
package glance.ui.sdk.bubbles.views.glance.fragments

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import glance.content.sdk.model.AppMeta
import glance.content.sdk.model.Cta
import glance.content.sdk.model.CtaViewConfig
import glance.internal.content.sdk.beacons.BeaconData
import glance.internal.content.sdk.beacons.BeaconMacroReplacer
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.commons.util.NetworkUtil
import glance.internal.sdk.config.ContentConfigStore
import glance.render.sdk.RenderState
import glance.render.sdk.extensions.setGone
import glance.render.sdk.extensions.setInvisible
import glance.render.sdk.extensions.setVisible
import glance.render.sdk.utils.BufferStarted
import glance.render.sdk.utils.MediaUpdated
import glance.render.sdk.utils.PlayerReady
import glance.render.sdk.utils.PlayerStatsTracker
import glance.render.sdk.utils.VideoFormat
import glance.render.sdk.utils.VideoPlayTriggered
import glance.render.sdk.utils.VideoStats
import glance.render.sdk.utils.toVideoFormat
import glance.sdk.BeaconDataPopulator
import glance.sdk.analytics.eventbus.EventBus
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.databinding.NativeVideoContainerBinding
import glance.ui.sdk.databinding.NativeVideoLayoutBinding
import glance.ui.sdk.bubbles.adapters.HighlightTiming
import glance.ui.sdk.bubbles.adapters.PlaybackOffset
import glance.ui.sdk.bubbles.models.BubbleError
import kotlinx.coroutines.flow.FlowCollector
import coil.request.ImageRequest
import com.selrofen.composable.repository.compose.utils.ImageLoaderProvider
import glance.ui.sdk.bubbles.models.BubbleDisplayMode
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.handler.VideoBeaconDispatcher
import glance.ui.sdk.handler.VideoBeaconDispatcherFactory
import glance.ui.sdk.utils.MuteNudgeState
import glance.ui.sdk.view.helper.HighlightsCtaSource
import glance.viewability.sdk.ViewabilityInteractionType
import glance.viewability.sdk.ViewabilitySession
import glance.viewability.sdk.ViewabilitySessionState
import glance.viewability.sdk.models.ViewabilityConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Subclasses supply the player, the controls group, the network observer and the viewability view;
 * the base class drives them from the feed's show and hide calls.
 */
abstract class BaseNativeVideoGlanceFragment(layoutId: Int) : GlanceFragment(layoutId = layoutId) {

    @Inject
    lateinit var videoBeaconDispatcherFactory: VideoBeaconDispatcherFactory

    @Inject
    lateinit var networkStateObserver: ConnectivityMonitor

    /**
     * Created in onViewCreated for the current glance, so it is null until the view exists.
     */
    internal var videoBeaconDispatcher: VideoBeaconDispatcher? = null

    /**
     * Called with 0f when the mute toggle is checked and 1f when it is unchecked, and only for the
     * glance the view model marks as current.
     */
    var volumeListener: ((Float) -> Unit)? = null

    /**
     * Set in onGlanceReceived to drive the progress bar and play counting; cleared in
     * onDestroyView so no callback outlives the view.
     */
    var progressListener: ((Int) -> Unit)? = null

    protected abstract fun setMuted(isMuted: Boolean)

    protected abstract fun setVideoPlaying(isPlaying: Boolean, resetPosition: Boolean)

    var viewabilitySession: ViewabilitySession? = null

    /**
     * Sent with the next videoPlayStarted event and then reset to false in onRenderStateChanged.
     */
    var autoPlay = false

    /**
     * Set when progress reports 0 and cleared once the play count is sent, so each playthrough is
     * counted at most once.
     */
    var playCountPending = false

    /**
     * True from onFragmentVisible until the page is hidden or a completion is reported, which
     * limits videoCompleted to once per visible stint.
     */
    private var fragmentVisible = false

    var playbackSource: String? = null

    /**
     * Lazy, so one listener instance is reused. A checked toggle means muted.
     */
    val muteToggleListener by lazy {
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            setMuted(isMuted = isChecked)
            // only update volume if this is the active glance
            if (glance.glanceId == viewModel.currentGlanceId) {
                // Checked mutes: volume 0 and a "mute" engagement event. Unchecked gives volume 1
                // and "unmute".
                if(isChecked){
                    volumeListener?.invoke(0f)
                    viewModel.sendUnmuteNudgeEngagementEvent("mute")
                }else {
                    volumeListener?.invoke(1f)
                    viewModel.sendUnmuteNudgeEngagementEvent("unmute")
                }
            }
            // Only a user press writes muteState. The muteState observer in onGlanceReceived sets
            // isChecked in code, and that change is not pressed, so it does not write back.
            if (buttonView.isPressed) {
                viewModel.muteState.value = isChecked
            }
        }
    }

    /**
     * Fed through its eventFlow by render-state changes, network changes and page hides; its stats
     * are read when the page goes off screen.
     */
    internal val videoStatsTracker = PlayerStatsTracker()

    protected abstract fun setPlayerVisibility(isVisible: Boolean)

    /** The feed's view model and analytics, and the page's views of the video's title, summary, progress and mute toggle. */
    val viewModel: BubbleViewModel get() = bubbleViewModel()
    val eventBus: EventBus get() = analyticsManager
    var containerBinding: NativeVideoContainerBinding? = null
    var layoutBinding: NativeVideoLayoutBinding? = null
    /**
     * The visibility handlers do nothing unless a view exists.
     */
    private val canHandleVisibility: Boolean get() = view != null
    /**
     * Play counting in progressListener happens only while the fragment is resumed.
     */
    private val isFragmentActive: Boolean get() = isResumed

    /**
     * Final, so each subclass gets the same hide order: stop playback and send stats first, then
     * hide the mute toggle and controls, then the overlays and the summary without animation.
     */
    final override fun onSourceHidden(source: FeedSource) {
        super.onSourceHidden(source)
        onFragmentInvisible(source)
        layoutBinding?.toggleMute?.setGone()
        getControlsGroup()?.setGone()
        containerBinding?.let {
            setOverlaysVisible(false)
            toggleSummaryVisibility(false, false)
        }
    }

    final override fun onSourceShown(source: FeedSource) {
        super.onSourceShown(source)
        onFragmentVisible(source)
        containerBinding?.let {
            setOverlaysVisible(true)
        }
        // Connectivity is read once here. When offline the video is not started; the feed's
        // progress is resumed instead so the story still moves on.
        val connected = NetworkUtil.isConnected()
        layoutBinding?.toggleMute?.apply { if (connected) setVisible() else setGone() }
        if (connected) {
            setVideoPlaying(isPlaying = true, resetPosition = true)
        } else {
            bubbleViewHost?.resumeProgress()
        }
        getControlsGroup()?.setVisible()
        // Product tiles appear only behind the feature flag; their switch time comes from the
        // feature, with 3 passed to selectLong.
        if (featureRegistry.featureShowProductTile.isEnabled) {
            containerBinding?.productTiles?.setVisible()
            containerBinding?.productTiles?.startScrolling(featureRegistry.featureProductTileSwitchTime.selectLong(3))
        }
    }

    /**
     * Marks the nudge as running, starts it, and holds both the video (rewound) and the feed
     * progress while it shows.
     */
    fun onMuteNudgeTriggered(trigger: BubbleDisplayMode) {
        viewModel.isMuteNudgeClicked = MuteNudgeState.RUNNING
        muteController?.startNudge()
        setVideoPlaying(isPlaying = false, resetPosition = true)
        bubbleViewHost?.pauseProgress()
    }

    fun setOverlaysVisible(visible: Boolean) {
        containerBinding?.apply {
            videoGradient.isVisible = visible
            videoTitle.isVisible = visible
            linearprogressbar.isVisible = visible
        }
    }

    /**
     * Null when the peek has no native video peek, CTA, app CTA or app meta anywhere along the
     * chain.
     */
    final override val appMeta: AppMeta? get() {
        return glance.peek.nativeVideoPeek
            ?.let { it.cta }
            ?.let { it.appCta }
            ?.let { it.appMeta }
    }

    /**
     * Records a CLICK on the viewability session, if there is one.
     */
    fun onCtaClicked(
        glanceId: String,
        cta: Cta?,
        isPrimary: Boolean,
        isSkip: Boolean,
        isPoster: Boolean,
        lctaConfig: CtaViewConfig?,
        autohide: Boolean,
        pkgName: String?,
        deeplinkRefdata: String?,
        interaction: HighlightsCtaSource?,
        isFromAutoCtaClick: Boolean
    ) {
        viewabilitySession?.onInteraction(ViewabilityInteractionType.CLICK)
    }

    /**
     * Ends any viewability session with the view and drops the progress callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopViewabilitySession()
        progressListener = null
    }

    /**
     * Final; pausing keeps the position so playback can resume where it stopped.
     */
    final override fun onPause() {
        super.onPause()
        setVideoPlaying(false, resetPosition = false)
    }

    /** The page's views are bound (before its glance is shown on them). */
    open fun onViewInflated(inflatedView: View, savedInstanceState: Bundle?) {
        // onViewCreated calls this before super.onViewCreated, so both bindings are set before the
        // base class's view setup runs.
        containerBinding = NativeVideoContainerBinding(inflatedView)
        layoutBinding = NativeVideoLayoutBinding(inflatedView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewInflated(view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
        // One dispatcher per view, built from this glance's id and video view durations.
        videoBeaconDispatcher = videoBeaconDispatcherFactory.createDispatcher(
            glance.glanceId,
            glance.videoViewDurations
        )

        // Stats are gathered off the main thread and cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            videoStatsTracker.observeVideoStats()
        }

        // Each connectivity value goes to the subclass's networkObserver. A reconnect also hides
        // the summary with animation.
        viewLifecycleOwner.lifecycleScope.launch {
            networkStateObserver.connectivityFlow.collect { connected ->
                if (connected) {
                    toggleSummaryVisibility(false, true)
                }
                networkObserver.emit(connected)
            }
        }
    }

    /**
     * Sends the collected video stats and a videoEnded event, then takes the page out of focus and
     * stops following the feed's play permission.
     */
    open fun onFragmentInvisible(source: FeedSource) {
        if (!canHandleVisibility) return
        setVideoPlaying(isPlaying = false, resetPosition = false)
        lifecycleScope.launch {
            var firstFrameTimeStamp = videoStatsTracker.firstFrameLoadTime
            // A first-frame time of 0 or less counts as unknown; the first buffer duration is used
            // instead, or -1 when none was recorded.
            if (firstFrameTimeStamp <= 0L) {
                firstFrameTimeStamp = videoStatsTracker.bufferDurations.firstOrNull() ?: -1L
            }
            val videoFormat = videoStatsTracker.url?.toVideoFormat() ?: VideoFormat.UNKNOWN
            val videoStats = VideoStats(
                firstFrameTimeStamp,
                videoFormat.name,
                videoStatsTracker.bufferDurations,
                videoStatsTracker.startHeights,
                videoStatsTracker.readyHeights,
                videoStatsTracker.startBitRates,
                videoStatsTracker.readyBitRates
            )

            Logger.log("${videoStatsTracker.tag} Sending current Stats:" +
                    "firstFrame: ${videoStats.firstFrameTimeStamp}\n" +
                    "bufferTotal: ${videoStats.bufferDuration}\n" +
                    "video format: ${videoStats.videoFormat}\n" +
                    "resOnBufferStart: ${videoStatsTracker.startHeights}\n" +
                    "resOnBufferEnd: ${videoStatsTracker.readyHeights}\n" +
                    "bitOnBufferStart: ${videoStats.bitrateOnBufferStart}\n" +
                    "bitOnBufferEnd: ${videoStats.bitrateOnBufferEnd}")

            eventBus.onVideoStatsUpdate(
                glance.glanceId,
                JsonSerializer.toJson(videoStats, true)
            )
            eventBus.videoEnded(glance.glanceId)
        }
        // Cleared before clearView so a completion cannot be reported for a page that is leaving
        // the screen.
        fragmentVisible = false
        clearView(source)
        // Tells the tracker that the media changed.
        videoStatsTracker.eventFlow.tryEmit(MediaUpdated)
        // Removes the same lazy observer instance added in onFragmentVisible, so the feed can no
        // longer start an off-screen page.
        viewModel.playerControllerState.removeObserver(playerControllerObserver)
        viewModel.videoCompleted.value = false
    }

    /**
     * Puts the page in focus, hands its view to the view model for viewability, and lets the
     * feed's player controller state play or hold the video.
     */
    open fun onFragmentVisible(source: FeedSource) {
        fragmentVisible = true
        initView(source)
        viewModel.viewabilityView.value = viewAbilityView
        viewModel.playerControllerState.observe(viewLifecycleOwner, playerControllerObserver)
    }

    /**
     * Animates only when the summary's visibility actually changes and animate is true; otherwise
     * the container gets no transition.
     */
    fun toggleSummaryVisibility(isVisible: Boolean, animate: Boolean) {
        containerBinding?.summaryContainer?.let { container ->
            container.layoutTransition = when {
                containerBinding?.summaryView?.isVisible != isVisible && animate -> LayoutTransition()
                else -> null
            }
            // The listener removes the transition once it ends, so later layout changes in the
            // container are not animated.
            container.layoutTransition?.addTransitionListener(object : LayoutTransition.TransitionListener {
                override fun startTransition(transition: LayoutTransition?, parent: ViewGroup?, view: View?, transitionType: Int) = Unit

                override fun endTransition(transition: LayoutTransition?, parent: ViewGroup?, view: View?, transitionType: Int) {
                    // The identity check leaves alone a newer transition set by a later call.
                    if (transition?.isRunning != true && container.layoutTransition === transition) {
                        container.layoutTransition = null
                    }
                }
            })
        }

        // The summary stays hidden when its text is blank, even if isVisible is true.
        containerBinding?.summaryView?.let { summary ->
            summary.isVisible = isVisible && summary.text.toString().isNotBlank()
        }
    }

    /**
     * Null when the glance has no viewability details.
     */
    internal fun buildViewabilityModel(): ViewabilityConfig? {
        val viewabilityDetails = glance.viewabilityDetails
        if (viewabilityDetails != null) {
            val viewabilityModel = ViewabilityConfig(
                viewabilityDetails.validationUrl,
                viewabilityDetails.verificationParam,
                viewabilityDetails.vendorKey
            )
            return viewabilityModel
        }
        return null
    }

    /**
     * Finishes the session only if it was started, then detaches the subclass's tracker from its
     * view and clears the view model's viewability view.
     */
    protected fun stopViewabilitySession() {
        if (viewabilitySession?.getState() == ViewabilitySessionState.STARTED) {
            viewabilitySession?.finish()
            Logger.log("finished viewability session")
        }
        viewabilitySession = null
        (this as NativeVideoGlanceFragmentV2).viewabilityTracker?.apply {
            isTracking = false
            viewReference = WeakReference(null)
        }
        viewModel.viewabilityView.value = null
    }

    /**
     * Final; fills the title and summary, binds the mute toggle to the shared mute state and
     * installs the progress callback.
     */
    final override fun onGlanceReceived(bubbleGlance: BubbleGlance) {
        imageContainerBinding?.highlightsStoryImage?.setInvisible()
        imageContainerBinding?.highlightsOverlayImage?.setInvisible()
        containerBinding?.videoTitle?.text = glance.peekData?.title
        glance.peek.nativeVideoPeek?.let { nativePeek ->
            val summary = nativePeek.summary
            // Sets the summary only when it differs from the title, ignoring case. If the title is
            // "Goal!" and the summary is "goal!", the summary text is not set.
            if (!summary.isNullOrBlank() && !glance.peekData?.title.equals(glance.peek.nativeVideoPeek?.summary, ignoreCase = true)) {
                containerBinding?.summaryView?.text = summary
            }
        }


        // Observed with the fragment, not the view lifecycle, as owner.
        viewModel.muteState.observe(
            this,
            Observer { selectedState ->
                layoutBinding?.toggleMute?.isChecked = selectedState == true
            })
        setOverlaysVisible(true)

        containerBinding?.linearprogressbar?.visibility = View.VISIBLE

        // Example: progress 0 sets the sentinel, 97 sends one videoPlayCount, and 98 and 99 send
        // nothing more until progress goes back to 0.
        progressListener = { progress ->
            containerBinding?.linearprogressbar?.setProgress(progress)
            // 0 means playback has started or been replayed. Set a sentinel.
            if (progress == 0) playCountPending = true

            // Show complete event only when greater count than 96
            if (progress >= 97) {
                if (isFragmentActive && playCountPending) {
                    playCountPending = false
                    eventBus.videoPlayCount(glance.glanceId)
                    // Completion is signalled only while the page is visible, and then
                    // fragmentVisible is cleared.
                    if (fragmentVisible) {
                        viewModel.videoCompleted.value = true
                        fragmentVisible = false
                    }
                }
            }
        }
    }

    /**
     * Null when the subclass has no player; stats events then carry a null format.
     */
    abstract fun getPlayer(): ExoPlayer?

    /** The player's state changed (the video page's PlayerUi states). */
    fun setRenderState(state: RenderState) = onRenderStateChanged(state)

    /**
     * Preparing, Loaded and Playing report the current format to the stats tracker as PlayerReady;
     * Buffering reports BufferStarted and holds the feed's progress.
     */
    protected fun onRenderStateChanged(state: RenderState) {
        when (state) {
            RenderState.Preparing -> videoStatsTracker.eventFlow.tryEmit(
                PlayerReady(getPlayer()?.videoFormat)
            )
            RenderState.Loaded -> {
                eventBus.videoLoaded(glance.glanceId)
                videoStatsTracker.eventFlow.tryEmit(
                    PlayerReady(getPlayer()?.videoFormat)
                )
            }
            RenderState.Playing -> {
                eventBus.videoPlayStarted(glance.glanceId, autoPlay, playbackSource)
                // Reset so later plays report false unless a caller sets autoPlay again.
                autoPlay = false
                videoStatsTracker.eventFlow.tryEmit(
                    PlayerReady(getPlayer()?.videoFormat)
                )
                containerBinding?.videoTitle?.setVisible()
                containerBinding?.videoGradient?.setVisible()
                bubbleViewHost?.resumeProgress()
                muteController?.onVideoPlayStarted()
            }
            RenderState.Buffering -> {
                videoStatsTracker.eventFlow.tryEmit(
                    BufferStarted(getPlayer()?.videoFormat)
                )
                bubbleViewHost?.pauseProgress()
            }
            RenderState.Stopped, RenderState.Pause -> bubbleViewHost?.pauseProgress()
        }
    }

    /**
     * Online: hide the still images, show and resume the player without rewinding, hide the error
     * and restore the mute setting. Offline: hold and mute the player, show the still image and
     * error view, and let the feed's progress run.
     */
    fun onNetworkStateChanged(){
        if (NetworkUtil.isConnected()) {
            imageContainerBinding?.apply {
                highlightsStoryImage?.setInvisible()
                highlightsOverlayImage?.setInvisible()
            }
            setPlayerVisibility(true)
            setVideoPlaying(isPlaying = true, resetPosition = false)
            (this as NativeVideoGlanceFragmentV2).showErrorView(show = false, shouldReload = false)
            // Stays muted when the toggle is not bound.
            setMuted(isMuted = layoutBinding?.toggleMute?.isChecked ?: true)
            videoStatsTracker.eventFlow.tryEmit(
                VideoPlayTriggered(playbackUrl)
            )
        } else {
            if(imageContainerBinding?.highlightsStoryImage?.drawable == null) // no highlight image shown yet
                loadHighlightImage(glance.glanceId)
            setVideoPlaying(isPlaying = false, resetPosition = false)
            setMuted(isMuted = true)
            setPlayerVisibility(false)
            (this as NativeVideoGlanceFragmentV2).showErrorView(show = true, shouldReload = false)
            imageContainerBinding?.apply {
                highlightsStoryImage?.setVisible()
                highlightsOverlayImage?.setVisible()
            }
            // Written only when it is not already Offline.
            if (highlightTiming != HighlightTiming.Offline) {
                highlightTiming = HighlightTiming.Offline
            }
            // Resumes the feed's progress 100 ms later through the view's handler; nothing is
            // posted when there is no view.
            view?.postDelayed({ bubbleViewHost?.resumeProgress() }, 100L)
        }
    }

    /**
     * Uses the DASH URL when the feature is on and the peek has one; otherwise the plain video
     * URL.
     */
    val playbackUrl: String get() {
        val nativePeek = glance.peek.nativeVideoPeek
        if (featureRegistry.dashVideoFormat.isEnabled()) {
            if (nativePeek?.dashVideoUrl != null) {
                return nativePeek.dashVideoUrl!!
            }
        }
        return nativePeek?.videoUrl!!
    }

    /**
     * Lazy so observe and removeObserver get the same instance. Each value plays or holds the
     * video without rewinding.
     */
    private val playerControllerObserver by lazy {
        Observer<Boolean> { canPlay ->
            setVideoPlaying(canPlay, false)
        }
    }

    protected abstract fun getControlsGroup(): Group?

    // What the video page (NativeVideoGlanceFragmentV2) reads of its base.
    val fragmentData: BubbleGlance get() = glance
    val modelV2: BubbleViewModel get() = viewModel
    /** The clip's length, once known in focus; the last position played. */
    var playbackOffset: PlaybackOffset = PlaybackOffset.Empty
    var currentPosition: Long? = null
    /** The page is the one on screen: between initView and clearView. */
    var isInFocus = false
    var mediaQuality: String? = null
    var playedFromStart = false
    /**
     * Read-only view of progressListener, for the subclass.
     */
    val onProgressChanged: ((Int) -> Unit)? get() = progressListener
    var onViewabilityProgress: ((Float) -> Unit)? = null
    /**
     * True only while the fragment is attached and still has a view.
     */
    val canProceedForBinding: Boolean get() = isAdded && view != null
    val verificationData: ViewabilityConfig? get() = buildViewabilityModel()
    /**
     * Built again on each read from the current glance and impression.
     */
    val verificationParams: String get() = buildBeaconUrl()
    /** The page follows connectivity (its offline state) while it is on screen. */
    val networkStateHandler = NetworkStateHandler { isInFocus }

    fun interface NetworkStateHandler {
        fun isEnabled(): Boolean
    }

    /** What the page does as connectivity changes (collected while its view exists). */
    abstract val networkObserver: FlowCollector<Boolean>

    /** The view the page's viewability session measures. */
    abstract val viewAbilityView: View?

    /** Plays (userInitiate: the page may play now) or holds the video. */
    abstract fun doPlayVideo(userInitiate: Boolean, playVideoWhenReady: Boolean)

    /** The page came on screen. */
    open fun initView(source: FeedSource) {
        isInFocus = true
    }

    /** The page left the screen. */
    open fun clearView(source: FeedSource) {
        isInFocus = false
    }

    /** The video may play unless the feed holds it (playerControllerState). */
    fun canPlay(): Boolean = viewModel.playerControllerState.value != false

    /**
     * Forgets the saved position and the played-from-start flag, so the next play is not treated
     * as a resume.
     */
    fun resetViewState() {
        currentPosition = null
        playedFromStart = false
    }

    /**
     * Both paths call onNetworkStateChanged, which reads connectivity itself through NetworkUtil.
     */
    fun onNetworkAvailable() = onNetworkStateChanged()

    fun onNetworkUnavailable(error: BubbleError) = onNetworkStateChanged()

    /**
     * Forwards to the video page's error view.
     */
    fun showNetworkError(show: Boolean, shouldReload: Boolean) =
        (this as NativeVideoGlanceFragmentV2).showErrorView(show, shouldReload)

    fun hideNetworkError() = showNetworkError(show = false, shouldReload = false)

    /** Offline the page shows the glance's still image in the video's place. */
    fun onBackgroundClicked(glanceId: String) = loadHighlightImage(glanceId)

    /** The glance's story image, into the page's still image. */
    fun loadHighlightImage(glanceId: String) {
        // Returns without loading when the still image view is not bound, the id is not this
        // page's glance, or the glance has no story image URL.
        val image = imageContainerBinding?.highlightsStoryImage ?: return
        val url = glance.takeIf { it.glanceId == glanceId }?.storyImage?.url ?: return
        // Coil loads the image asynchronously into the view.
        ImageLoaderProvider.getImageLoader(image.context).enqueue(ImageRequest.Builder(image.context).data(url).target(image).build())
    }

    /**
     * Fills beacon data with this glance's id and the impression id of the view model's current
     * glance, then replaces macros in the verification parameter. Returns an empty string when
     * there is none, and the raw parameter when replacement gives null.
     */
    fun buildBeaconUrl(): String {
        val builder = BeaconData.Builder()
        BeaconDataPopulator.populateBeacon(builder)
        val beaconData = builder.data
        beaconData.glanceId = glance.glanceId
        beaconData.impressionId = viewModel.currentGlanceId?.let { eventBus.getImpressionId(it) }
        return buildViewabilityModel()?.verificationParam?.let { BeaconMacroReplacer.replaceMacros(beaconData, it) ?: it } ?: ""
    }

    companion object

}
