/*
 * Hosts a Compose screen inside a Fragment: the view inflates a layout holding a ComposeView,
 * whose content stacks the activity board, the loading overlay, two video impression triggers and
 * the widget layer. Fragment lifecycle callbacks drive the view model's start and stop, the
 * keyboard height provider and keep-screen-on. The same callbacks also fill the session analytics
 * event kept by vibeAnalyticsLogger. Compose code and callbacks share the measured root size, the
 * keyboard height and the gesture util, which keeps each laid-out sticky's bounds for taps and the
 * reaction tooltip. keyboardHeightProvider is only assigned in onViewCreated, so onStart and
 * onStop rely on that having run first.
 */
package com.dorririx.vibeUi.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dorririx.common.baseui.BaseFragment2
import com.dorririx.common.extentions.LottieExt
import com.dorririx.common.feature_registry.registries.FeatureRegistry2
import com.dorririx.common.utils.AnalyticsHelper
import com.dorririx.common.utils.KeyboardHeightListener
import com.dorririx.common.utils.KeyboardHeightProvider
import com.dorririx.composableRepository.ImpressionScope
import com.dorririx.composableRepository.TrackEngagementEvent
import com.dorririx.composableRepository.TrackImpressionEvent
import com.dorririx.composableRepository.TriggerImpressionEvent
import com.dorririx.composableRepository.addParam
import com.dorririx.composableRepository.addParams
import com.dorririx.composableRepository.rippleFreeClickable
import com.dorririx.libWebApi.ExternalParams
import com.dorririx.libWebApi.bridge.VibeWidgetWebBridge
import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_vibe_common_api.AndroidPlatform
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter
import com.dorririx.lib_vibe_common_api.abstraction.VibeFragmentViewModel
import com.dorririx.lib_vibe_common_api.abstraction.interactions.FrameLoadedState
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionOffset
import com.dorririx.lib_vibe_common_api.abstraction.interactions.LoadingState
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StreamLoadingState
import com.dorririx.lib_vibe_common_api.interactions.VibeInteractionsViewModel
import com.dorririx.vibeUi.ActivityStateListDataProvider
import com.dorririx.vibeUi.CreateWidgetsView
import com.dorririx.vibeUi.R
import com.dorririx.vibeUi.RequestToJoinCard
import com.dorririx.vibeUi.VibeAnalyticsLogger
import com.dorririx.vibeUi.VibeCard
import com.dorririx.vibeUi.HeaderBackIcon
import com.dorririx.vibeUi.VibeHeader
import com.dorririx.vibeUi.VibeTapGestureUtil
import com.dorririx.vibeUi.VibeCanvasShapeProvider
import com.dorririx.vibeUi.activityBoard.ActivityBoardBG
import com.dorririx.vibeUi.activityBoard.ActivityBoardLazyLayout
import com.dorririx.vibeUi.activityBoard.ActivityBoardOffset
import com.dorririx.vibeUi.activityBoard.ActivityBoardScale
import com.dorririx.vibeUi.activityBoard.ActivityBoardState
import com.dorririx.vibeUi.activityBoard.easeCurve
import com.dorririx.vibeUi.loader.StreamLevelLoader
import com.dorririx.vibeUi.sticky.data.StickyItem
import com.dorririx.vibeUi.activityBoard.lazyLayoutPointerInput
import com.dorririx.vibeUi.sticky.view.stickyComposable
import com.dorririx.vibeUi.sticky.view.style.StickyType
import com.dorririx.vibeUi.sticky.view.StickyDeletedComposable
import com.dorririx.vibeUi.sticky.view.ThreeSticky
import com.dorririx.vibeUi.widgetsWebView.WidgetsWebView
import com.dorririx.common.utils.util.KeyboardVisibilityListener
import com.dorririx.composableRepository.DorririxTheme
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope

/**
 * Implements AndroidScopeComponent so the fragment owns its own Koin scope; newInstance links that
 * scope to a caller-supplied parent.
 */
class VibeFragment : BaseFragment2(), AndroidScopeComponent {
    /**
     * Created for this fragment alone rather than shared with the activity, which is why
     * newInstance links a parent scope for definitions this one lacks.
     */
    override val scope: Scope by fragmentScope(useParentActivityScope = false)

    /**
     * Assigned in onViewCreated, then started in onStart and closed in onStop; reading it before
     * onViewCreated throws.
     */
    lateinit var keyboardHeightProvider: KeyboardHeightProvider

    var job: Job? = null

    internal val viewModel: VibeFragmentViewModel by inject()

    private val shapeProvider by lazy {
        VibeCanvasShapeProvider()
    }

    /**
     * Last keyboard height reported by the provider, kept at zero or above by
     * keyboardHeightObserver.
     */
    private val keyboardHeight = mutableStateOf(0)

    private val keyboardHeightObserver by lazy {
        object : KeyboardHeightListener {
            override fun onKeyboardHeightChanged(height: Int) {
                // Clamps negative reports, so -12 is stored as 0 and 300 is stored as 300.
                keyboardHeight.value = if (height > 0) height else 0
            }

            /**
             * Open and close events are ignored; only the height is tracked.
             */
            override fun onKeyboardStateChanged(isKeyboardOpen: Boolean) {}
        }
    }

    /**
     * Built on first access by the initializer handed to lazy. ActivityBoard and ReactionToolTip
     * look stickies up in it with findStickyAt, and sticky layout updates write their entries into
     * it.
     */
    internal val gestureUtil: VibeTapGestureUtil by lazy(VibeFragmentGestureUtilProvider)

    /**
     * Size of the root Box, updated by MeasuredSizeUpdater on each layout pass. It feeds the
     * board's width and height and the reaction tooltip's probe point.
     */
    internal val size = mutableStateOf(IntSize.Zero)

    /**
     * Holds the analytics session state: id, start and load times, entry, resume and exit sources,
     * and zoom. The lifecycle callbacks below read and rewrite it, and it is created on first use
     * from the injected view model.
     */
    internal val vibeAnalyticsLogger: VibeAnalyticsLogger by lazy {
        VibeAnalyticsLogger(viewModel)
    }

    private val lottieExt: LottieExt by lazy(VibeFragmentLottieExtProvider)

    private val repository: AndroidReactionRepository by inject()

    private val webBridge: VibeWidgetWebBridge by inject()

    private val keyboardListener: KeyboardVisibilityListener by inject()

    private val selectedIndex = mutableStateOf(0)

    /**
     * On recreation from saved state, pops the back stack down to and including this fragment's
     * own entry, so the restored instance leaves the stack.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing "analyticsParams" entry leave externalParams null.
        val external = arguments?.getParcelable<ExternalParams>("analyticsParams")

        val map = external?.map
        vibeAnalyticsLogger.externalParams = map
        // Runs only when the fragment is being restored; a fresh creation skips the back-stack
        // work.
        savedInstanceState?.let {
            requireActivity().run {
                val fm = supportFragmentManager
                var fragment: Fragment?
                val count = supportFragmentManager.backStackEntryCount
                var shouldPop = false
                // First pass walks from the top entry down, looking for an entry whose tag
                // resolves to this fragment; nothing is popped if none does.
                for (i in count - 1 downTo 0) {
                    val bse = fm.getBackStackEntryAt(i)
                    fragment = fm.findFragmentByTag(bse.name)
                    if (fragment == this@VibeFragment) {
                        shouldPop = true
                        break
                    }
                }
                if (shouldPop) {
                    // Second pass pops the top entry once per step, checking each entry's fragment
                    // before popping it. With three entries and this fragment at index 1, it pops
                    // index 2, then index 1, and stops, leaving index 0.
                    for (i in count - 1 downTo 0) {
                        val bse = fm.getBackStackEntryAt(i)
                        fragment = fm.findFragmentByTag(bse.name)
                        fm.popBackStackImmediate()
                        if (fragment == this@VibeFragment) {
                            break
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout must contain the ComposeView with id vibes_compose_view that onViewCreated
        // looks up.
        return inflater.inflate(R.layout.vibe_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val composeView = view.findViewById<ComposeView>(R.id.vibes_compose_view)
        // Ties the composition to the view's lifecycle rather than the fragment's, so it is
        // disposed with the view.
        composeView.setViewTreeLifecycleOwner(viewLifecycleOwner)
        composeView.setContent {
            DorririxTheme(keyboardListener, vibeAnalyticsLogger.externalParams) {
                // Box draws later children on top, so the widget layer sits above the loading
                // overlay, which sits above the activity board.
                Box(modifier = Modifier.fillMaxSize().onGloballyPositioned(MeasuredSizeUpdater(this@VibeFragment))) {
                    ActivityZone()
                    LoadingZone()
                    TriggerVideoStartImpression()
                    TriggerVideoEndImpression()
                    WidgetComposable(false)
                }
            }
        }

        // Reports heights to keyboardHeightObserver once started in onStart.
        keyboardHeightProvider = KeyboardHeightProvider(requireActivity(), keyboardHeightObserver)

        // The coroutine lives in the view's scope and ends with the view, while the RESUMED check
        // follows the fragment's own lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each resume sets the status bar's colour again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED, ApplyStatusBarColorOnResume(this@VibeFragment))
        }
        // Hands the logger's session id to the session, when one exists, so both log under the
        // same id.
        viewModel.session()?.setSessionId(vibeAnalyticsLogger.sessionId)
        AnalyticsHelper.getInstance().logScreenView(VibeFragment::class.simpleName)
    }

    override fun onStart() {
        super.onStart()
        // A session entry source replaces the logger's, though the minimized branch below
        // overwrites it again.
        viewModel.session()?.entrySource()?.let {
            vibeAnalyticsLogger.entrySource = it
        }
        // isMinimized is set in onStop, so a restart after a stop begins a fresh analytics
        // session. It gets a new id and start time, timers at -1 and cleared strings, and both
        // entry and resume source end as "minimize".
        if (vibeAnalyticsLogger.isMinimized) {
            vibeAnalyticsLogger.sessionId = UUID.randomUUID().toString()
            vibeAnalyticsLogger.sessionStartTime = System.currentTimeMillis()
            vibeAnalyticsLogger.loadedAt = -1L
            vibeAnalyticsLogger.liveStartTime = -1L
            vibeAnalyticsLogger.playbackProgress = -1f
            vibeAnalyticsLogger.zoomLevel = ""
            vibeAnalyticsLogger.zoomPerc = ""
            vibeAnalyticsLogger.resumeSource = ""
            vibeAnalyticsLogger.entrySource = ""
            vibeAnalyticsLogger.isLiveLogged = false
            vibeAnalyticsLogger.exitSource = ""
            vibeAnalyticsLogger.isMinimized = false
            vibeAnalyticsLogger.resumeSource = "minimize"
            vibeAnalyticsLogger.entrySource = "minimize"
        }
        // Repeated on every start so the event carries the current entry source.
        vibeAnalyticsLogger.sessionEvent?.let {
            it.addParam("entry_source", vibeAnalyticsLogger.entrySource)
        }
        // Paired with close in onStop.
        keyboardHeightProvider.start()
        // Cleared again in onStop, so the screen stays awake only while the fragment is started.
        view?.keepScreenOn = true
        // launchWhenStarted holds the block until the lifecycle reaches STARTED. LoadingZone's
        // retry calls the same start.
        lifecycleScope.launchWhenStarted {
            viewModel.start()
        }
        viewModel.vibeController()?.nudgeController()?.onScreenStarted()
    }

    override fun onStop() {
        // Makes the next onStart open a new analytics session.
        vibeAnalyticsLogger.isMinimized = true
        vibeAnalyticsLogger.zoomPerc =
            ZoomLevelConverter.toPercentage(viewModel.zoomController().zoomLevel().value).toString()
        // Keeps an exit source already set by a back press, such as "device_back", and falls back
        // to "app_close" only when none was set. A back press followed by onStop therefore logs
        // "device_back".
        if (vibeAnalyticsLogger.exitSource.isEmpty()) {
            vibeAnalyticsLogger.exitSource = "app_close"
        }
        vibeAnalyticsLogger.sessionEvent?.let {
            it.addParam("entry_source", vibeAnalyticsLogger.entrySource)
        }

        vibeAnalyticsLogger.sessionEvent?.let {
            it.addParam("zoom_perc", vibeAnalyticsLogger.zoomPerc)
        }

        vibeAnalyticsLogger.sessionEvent?.let {
            it.addParam("exit_src", vibeAnalyticsLogger.exitSource)
        }

        // Stops keyboard reports, keep-screen-on and playback before the view model stops.
        keyboardHeightProvider.close()
        view?.keepScreenOn = false
        viewModel.vibeController()?.playbackController()?.stop()
        // Launched on the fragment's scope, which outlives onStop, so viewModel.stop can finish
        // after this callback returns.
        lifecycleScope.launch {
            viewModel.stop()
        }
        super.onStop()
    }

    override fun onPause() {
        // Writes the playback part of the session event each time the fragment pauses.
        vibeAnalyticsLogger.sessionEvent?.let {
            it.addParam("Vibe_sessionID", vibeAnalyticsLogger.sessionId)
        }
        vibeAnalyticsLogger.sessionEvent?.let {
            // Live counts as seen once liveStartTime has been set above zero; the reset in onStart
            // puts it back to -1.
            it.addParam("live_seen", (vibeAnalyticsLogger.liveStartTime > 0L).toString())
        }
        // With loadedAt 1000, liveStartTime 1500 and now 9500, frame_load_time is 500 and
        // live_watch_duration is 8000.
        if (vibeAnalyticsLogger.liveStartTime > 0L) {
            val videoLenMs = (System.currentTimeMillis() - vibeAnalyticsLogger.liveStartTime).toString()
            vibeAnalyticsLogger.sessionEvent?.let {
                it.addParam(
                    "frame_load_time",
                    (vibeAnalyticsLogger.liveStartTime - vibeAnalyticsLogger.loadedAt).toString()
                )
            }
            vibeAnalyticsLogger.sessionEvent?.let {
                it.addParam("live_watch_duration", videoLenMs)
            }
        }
        // Adds the session's whole analytics map for the logger's source in one call; nothing is
        // added if the session, map or event is null.
        viewModel.session()?.let { v ->
            v.analyticsMap(vibeAnalyticsLogger.analyticsSource)?.let { map ->
                vibeAnalyticsLogger.sessionEvent?.let {
                    it.addParams(map)
                }
            }
        }
        // Time from session start to the first loaded frame, e.g. start 10000 and loadedAt 11200
        // give "1200". Before any frame has loaded it is the text "null".
        val loadTime = if (vibeAnalyticsLogger.loadedAt > 0L) {
            "${vibeAnalyticsLogger.loadedAt - vibeAnalyticsLogger.sessionStartTime}"
        } else {
            "null"
        }

        vibeAnalyticsLogger.sessionEvent?.let {
            it.addParam("Load_time", loadTime)
        }
        super.onPause()
    }

    /**
     * Hands the back press to the hosting activity, if attached.
     */
    override fun dispatchBackPress() {
        activity?.onBackPressed()
    }

    /**
     * Records zoom and a "device_back" exit source unless an exit source is already set, then
     * returns true in every case.
     */
    override fun handleBackPress(): Boolean {
        vibeAnalyticsLogger.zoomPerc =
            ZoomLevelConverter.toPercentage(viewModel.zoomController().zoomLevel().value).toString()
        if (vibeAnalyticsLogger.exitSource.isEmpty()) {
            vibeAnalyticsLogger.exitSource = "device_back"
        }
        vibeAnalyticsLogger.sessionEvent?.let {
            it.addParam("entry_source", vibeAnalyticsLogger.entrySource)
        }
        vibeAnalyticsLogger.sessionEvent?.let {
            it.addParam("exit_src", vibeAnalyticsLogger.exitSource)
        }

        vibeAnalyticsLogger.sessionEvent?.let {
            it.addParam("zoom_perc", vibeAnalyticsLogger.zoomPerc)
        }
        return true
    }

    /**
     * Replaces every entry whose id equals item's id with a copy carrying the new showToolTip.
     * Callers pass snapshot lists, so the replacement triggers recomposition. A null item compares
     * against a null id.
     */
    internal fun updateStickyItems(list: MutableList<StickyItem>, item: StickyItem?, showToolTip: Boolean) {
        val count = list.size
        for (index in 0 until count) {
            if (list[index].id == item?.id) {
                list[index] = list[index].copy(showToolTip = showToolTip)
            }
        }
    }

    internal fun sendStickyInteraction(item: StickyItem) {
        // Wraps the single sticky in a list; nothing is sent when there is no interaction
        // listener.
        viewModel.interactionListener()?.onStickyInteraction(listOf(item))
    }

    internal fun applyStatusBarColor() {
        val window = activity?.window
        // Sets the status bar to opaque black; does nothing when detached.
        window?.statusBarColor = Color.Black.toArgb()
    }

    /**
     * Zooms and pans the board so the given interaction point lands in the horizontal centre.
     */
    internal fun updateActivityBoardState(
        offset: InteractionOffset?,
        lazyLayoutState: ActivityBoardState,
        zoomLevel: Float
    ) {
        // Returns without change if the offset or either of its coordinates is null.
        val xPos = offset?.x ?: return
        val yPos = offset.y ?: return

        // Scale and offset both animate with the value 300, and zoom is set directly for readers
        // of the raw level.
        lazyLayoutState.scaleState.value = ActivityBoardScale(zoomLevel, 300)
        lazyLayoutState.zoom.value = zoomLevel
        val screenCenterX = lazyLayoutState.width * 0.5f
        // On a board 1080 wide, x = 200 gives a horizontal offset of 540 - 200 = 340.
        val imageCenterXOnScreen = screenCenterX - xPos
        // Vertical shift comes from easeCurve of zoom and board height, minus the point's y.
        val shiftY = easeCurve(zoomLevel, lazyLayoutState.height) - yPos
        lazyLayoutState.offsetState.value = ActivityBoardOffset(
            Offset(imageCenterXOnScreen, shiftY),
            300
        )
    }

    @Composable
    private fun ActivityViewingZone(
        onExpand: () -> Unit,
        onCollapse: () -> Unit,
        onSlide: () -> Unit,
        isEnabled: Boolean,
        offset: Long,
        progressState: MutableState<Float>
    ) {
        TrackEngagementEvent(
            "navigation", "click", "slide",
            vibeAnalyticsLogger.sessionId, "activity_board", null, null, null
        ) {
        }
    }

    /** The vibe's stickies as they come (the interactions' sticky list) on the activity board, which fills the canvas. */
    @Composable
    private fun ActivityZone() {
        // Filled and updated by ActivityStateListDataProvider from the interaction listener.
        val stickyList = remember { mutableStateListOf<StickyItem>() }
        val isStickyDeleted = remember { mutableStateOf(false) }
        val lazyLayoutState = remember { ActivityBoardState() }
        // Width and height are re-read from the measured size on every recomposition, so the board
        // follows root size changes.
        lazyLayoutState.width = size.value.width
        lazyLayoutState.height = size.value.height
        val recompositionState = remember { mutableStateOf(false) }
        // The viewer's own deleted sticky is logged once, as a "sticky_deleted" impression of the board.
        TrackImpressionEvent("sticky_deleted", null, vibeAnalyticsLogger.sessionId, "activity_board") {
            // Remembered once, so the same deletion handler, with its impression scope, survives
            // recompositions.
            val onStickyDeleted = remember { StickyDeletedImpression(isStickyDeleted, this@VibeFragment, this, recompositionState) }
            ActivityStateListDataProvider(viewModel.interactionListener(), stickyList, isStickyDeleted, {}, onStickyDeleted, {})
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // ActivityBoard receives false for recompositionState rather than the remembered state
            // created above.
            ActivityBoard(stickyList, lazyLayoutState, lottieExt, false)
            // The card over the board while the viewer's sticky stands deleted.
            StickyDeletedComposable(Modifier.align(Alignment.BottomCenter).fillMaxSize().background(Color(0xE6FFFFFF)), isStickyDeleted)
            // The sticky-creation nudge slides in at the canvas's foot while the nudges ask for it.
            val creationNudge = viewModel.vibeController()?.nudgeController()?.getStickyCreationToolTipFlow()
                ?.collectAsState(false)?.value ?: false
            Column(Modifier.align(Alignment.BottomCenter)) { StickyToolTipComposable(creationNudge) }
        }
    }

    @Composable
    private fun LoadingZone() {
        // Null when there is no controller or loader provider, in which case LoadingComponent
        // draws nothing.
        val loadingStates = viewModel.vibeController()?.loaderProvider()?.loadingStates()
        // Starts at null, so nothing is shown until the first loading state arrives.
        val loadingState = loadingStates?.collectAsState(initial = null)?.value
        val coroutineScope = rememberCoroutineScope()
        LoadingComponent(loadingState) {
            // The loader's retry action restarts the view model on the composition's scope.
            coroutineScope.launch {
                viewModel.start()
            }
        }
    }

    @Composable
    private fun ColumnScope.StickyToolTipComposable(visible: Boolean) {
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            enter = slideInVertically(tween(2400)) { it },
            exit = slideOutVertically(tween(400)) { it }
        ) {
            // The nudge's three stickies, shown as the session's "creation_nudge" impression.
            TrackImpressionEvent("Vibes", "creation_nudge", vibeAnalyticsLogger.sessionId, "activity_board") {
                ThreeSticky(Modifier.padding(end = 32.dp))
                // Logs through this impression scope each time the visible content composes.
                vibeAnalyticsLogger.logImpression(this)
            }
        }
    }

    @Composable
    private fun TriggerVideoEndImpression() {
        // Null, and so never true, when there is no session.
        val videoEnded = viewModel.session()?.videoEnded()?.collectAsState()?.value
        TriggerImpressionEvent("Video_ended", null, vibeAnalyticsLogger.sessionId, "Vibes") {
            // The impression fires only once the session reports the video as ended.
            videoEnded == true
        }
    }

    @Composable
    private fun TriggerVideoStartImpression() {
        // Runs during composition, so onVideoStarted repeats whenever this function recomposes
        // while nudges are enabled.
        if (viewModel.nudgeConfig().isEnabled()) {
            viewModel.vibeController()?.nudgeController()?.onVideoStarted()
            TrackImpressionEvent("Video_started", null, vibeAnalyticsLogger.sessionId, "Vibes") {
            }
        }
    }

    @Composable
    private fun VibeViewingZone(
        isMinimized: Boolean,
        heightState: MutableState<Float>,
        onRequestToJoinEnabled: (Boolean) -> Unit,
        onBack: () -> Unit
    ) {
        val coroutineScope = rememberCoroutineScope()
        // Remembered once and reading heightState lazily, so the card height follows later writes
        // to that state.
        val vibeCardHeight = remember { derivedStateOf { heightState.value } }
        // Recreated on every composition; only the lambda is remembered per isMinimized.
        val vibeCardColor = derivedStateOf { if (isMinimized) Color.Transparent else Color.Black }
        val showMuteVolumeUpUI = remember { derivedStateOf { mutableStateOf(false) } }
        // Volume-up nudge applies when its flag is on and the nudge count is 0.
        val showVolumeUpNudge = remember {
            val registry: FeatureRegistry2 = AndroidPlatform().featureRegistry()
            mutableStateOf(
                registry.volumeUpNudge.isEnabled() &&
                    AndroidPlatform().featureRegistry().volumeNudgeCount.getInt(0) == 0
            )
        }
        // Mute nudge needs the same zero count but the flag off. At most one of the two starts
        // true, and neither does once the count is nonzero.
        val showMuteNudge = remember {
            val registry: FeatureRegistry2 = AndroidPlatform().featureRegistry()
            mutableStateOf(
                !registry.volumeUpNudge.isEnabled() &&
                    AndroidPlatform().featureRegistry().volumeNudgeCount.getInt(0) == 0
            )
        }
        val volume = viewModel.vibeController()?.player()?.getVolume()?.collectAsState()?.value
        // A missing player or volume counts as not muted; only an exact 0f does.
        val isMuted = volume == 0f
        val modifier = Modifier
            .background(
                Brush.linearGradient(
                    listOf(Color.Transparent, Color.Transparent, Color.Transparent, vibeCardColor.value),
                    start = Offset(0f, Float.POSITIVE_INFINITY),
                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                )
            )
            .rippleFreeClickable(true) {}
        VibeCard(
            modifier = modifier,
            height = vibeCardHeight.value,
            header = {
            },
            content = {
            }
        )
    }

    @Composable
    private fun WidgetComposable(isMinimized: Boolean) {
        // Called with false from onViewCreated, so only the feature flag and widget id choose the
        // layer.
        if (!isMinimized) {
            if (!AndroidPlatform().featureRegistry().creatorWidgets.isEnabled()) {
                return
            }
            // A session widget id shows that widget; no id shows the widget creation view instead.
            val widgetId = viewModel.session()?.widgetId()
            if (widgetId != null) {
                Box(modifier = Modifier.fillMaxSize()) {
                    WidgetsWebView(
                        this,
                        viewModel.interactionListener(),
                        viewModel.widgetConfig(),
                        vibeAnalyticsLogger.sessionId,
                        widgetId.contains("rst", true),
                        webBridge
                    )
                }
            } else {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The listener is passed only if it is a VibeInteractionsViewModel; otherwise
                    // null is passed.
                    CreateWidgetsView(viewModel.interactionListener() as? VibeInteractionsViewModel, vibeAnalyticsLogger)
                }
            }
        }
    }

    @Composable
    fun BoxScope.ActivityBoard(
        stickyList: MutableList<StickyItem>,
        lazyLayoutState: ActivityBoardState,
        lottieExt: LottieExt,
        recompositionState: Boolean
    ) {
        // Written by the board's tap gesture and read by ReactionToolTip.
        val isActivityBoardTap = remember { mutableStateOf(false) }
        val session = viewModel.session()

        TrackImpressionEvent("Vibes", "reaction_nudge", session?.sessionId(), "activity_board") {
            val coroutineScope = rememberCoroutineScope()
            ReactionToolTip(coroutineScope, isActivityBoardTap.value, lazyLayoutState, stickyList, this)
        }
        TrackEngagementEvent(
            "navigation", "click", "zoom_slider",
            vibeAnalyticsLogger.sessionId, "activity_board", null, null, null
        ) {
            // Maps the board's float zoom to a zoom level, recomputed only when zoom changes.
            val scaleState = remember {
                derivedStateOf { ZoomLevelConverter.fromScale(lazyLayoutState.zoom.value) }
            }
            // Pushes the level to the zoom controller on every composition of this block, keeping
            // the controller in step with pinch and tap zoom.
            viewModel.zoomController().setZoomLevel(scaleState.value as ZoomLevel)
            ActivityBoardBG(lazyLayoutState)
            TrackEngagementEvent(
                "navigation", "click", "single_tap_zoom",
                vibeAnalyticsLogger.sessionId, "activity_board", null, null, null
            ) {
                val onTapScope = this
                // The board's gesture area, its lower 47% under the stickies: a pinch there zooms the board, a pan moves it;
                // a tap zooms to the sticky it hits, a double tap above level three reacts to it (each logged in its engagement).
                TrackEngagementEvent(
                    "sticky", "click", "reaction",
                    null, "activity_board", null, null, null
                ) {
                    val doubleTapScope = this
                    Box(
                        modifier = Modifier.fillMaxWidth().fillMaxHeight(0.47f).align(Alignment.BottomStart)
                            .lazyLayoutPointerInput(lazyLayoutState)
                            .pointerInput(Unit) {
                                activityBoardTapGesture(isActivityBoardTap, this@VibeFragment, lazyLayoutState, doubleTapScope, onTapScope, this)
                            }
                    )
                }
            }
            // Collected after the gesture area is set, so stickies redraw at the controller's
            // current level.
            val zoomLevel = viewModel.zoomController().zoomLevel().collectAsState().value
            // Each sticky is drawn where its interaction places it, as the map sticky at the board's zoom level (its
            // text above level zero, its writer above level three), as the board's own item: a tap on it reaches the
            // gesture area beneath (a tap zooms to it, a double tap above level three reacts), its reaction button being
            // off here. Each laid-out sticky keeps its entry (bounds in the board's own space) in the gesture util, where
            // the board's taps and the reaction tooltip find it.
            ActivityBoardLazyLayout(Modifier.fillMaxSize(), lazyLayoutState) {
                addItems({ item ->
                    TrackEngagementEvent(
                        "sticky", "click", "reaction",
                        null, "activity_board", null, null, null
                    ) {
                        stickyComposable(
                            StickyType.MapSticky, item, zoomLevel, lottieExt,
                            onReactionClickListener = StickyTapHandler(this@VibeFragment, this),
                            onRectChange = StickyEntryUpdateHandler(this@VibeFragment),
                            isReactionEnabled = false, recompositionState = recompositionState
                        )
                    }
                }, stickyList)
            }
            // The loaded impression, status bar effect and zoom nudge exist only while the list
            // has stickies.
            if (stickyList.isNotEmpty()) {
                TrackImpressionEvent("sticky_loaded", null, vibeAnalyticsLogger.sessionId, "sticky_loaded") {
                }
                // Keyed on a constant, so it runs once each time this branch enters composition.
                LaunchedEffect(true, block = ApplyStatusBarColorEffect(this@VibeFragment))
                // Same lower 47% band as the gesture area, so the zoom nudge lines up with where
                // gestures land.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.47f)
                        .align(Alignment.BottomStart)
                ) {
                    TrackImpressionEvent(
                        "Vibes",
                        "zoom_nudge",
                        viewModel.session()?.sessionId(),
                        "activity_board"
                    ) {
                    }
                }
            }
        }
    }

    @Composable
    fun LoadingComponent(loadingStates: ApiResult<out LoadingState>?, onclick: () -> Unit) {
        // Nothing is shown until a loading state exists.
        if (loadingStates == null) {
            return
        }
        // Keys the block on the state value, so a new state discards what the previous one
        // remembered.
        key(loadingStates) {
            // Asked again on each composition of the block; a result that is not a View shows
            // nothing.
            val customErrorLoader = viewModel.vibeController()?.loaderProvider()
                ?.loaderView(loadingStates, context, onclick) as? View
            if (customErrorLoader != null) {
                if (loadingStates is ApiResult.Success) {
                    // A loaded frame stamps loadedAt and writes Load_time as the milliseconds
                    // since session start.
                    if (loadingStates.data is FrameLoadedState) {
                        vibeAnalyticsLogger.loadedAt = System.currentTimeMillis()
                        val loadTime = System.currentTimeMillis() - vibeAnalyticsLogger.sessionStartTime
                        vibeAnalyticsLogger.sessionEvent?.let {
                            it.addParam("Load_time", loadTime.toString())
                        }
                    }
                }

                if (loadingStates is ApiResult.Success) {
                    // Stream loading uses the Compose loader; any other success shows no loader.
                    if (loadingStates.data is StreamLoadingState) {
                        // The loader's header: its back arrow leaves the canvas, the session's exit source "back_button".
                        StreamLevelLoader(lottieExt) {
                            VibeHeader(false, { HeaderBackIcon(backButtonClick = BackButtonClickAction(this@VibeFragment)) }, {}, {})
                        }
                    }
                } else {
                    // Non-success results, such as errors, show the provider's own view.
                    AndroidView(factory = { customErrorLoader }, update = {})
                }
            }
        }
    }

    @Composable
    fun ObserveMulticastInvitation(
        modifier: Modifier,
        setRequestToJoinEnabled: (Boolean) -> Unit
    ) {
        // Null without a session or invitation, which hides the card.
        val inviteInfo = viewModel.session()?.multicastInvitation()?.collectAsState()?.value
        val requestToJoinEnabled = inviteInfo?.requestToJoinEnabled()?.collectAsState()?.value
        // Reports false unless the invitation exists and its flag is exactly true; called on every
        // composition.
        setRequestToJoinEnabled(requestToJoinEnabled == true)
        if (inviteInfo != null) {
            RequestToJoinCard(modifier, inviteInfo)
        }
    }

    @Composable
    fun ReactionToolTip(
        coroutineScope: CoroutineScope,
        isActivityBoardTap: Boolean,
        lazyLayoutState: ActivityBoardState,
        stickyList: MutableList<StickyItem>,
        impressionEventScope: ImpressionScope
    ) {
        // With nudges disabled no tooltip logic runs at all.
        if (!viewModel.nudgeConfig().isEnabled()) {
            return
        }
        val isBoardMoved = remember { mutableStateOf(false) }
        val abUsed = remember { derivedStateOf { lazyLayoutState.changedState } }
        // Tells the nudge controller the board was used whenever its changed state reads true.
        if (abUsed.value.value) {
            viewModel.vibeController()?.nudgeController()?.onActivityBoardUsed()
        }
        // Sticky count from the list, recomputed only when the list's contents change.
        val stickyCount = remember { derivedStateOf(ReactionToolTipSizeLambda(stickyList)) }
        if (stickyCount.value > 0) {
            viewModel.vibeController()?.nudgeController()?.onStickiesAvailable()
            // Keyed on the board's offset and scale states, so a pan or zoom marks the board as
            // moved.
            LaunchedEffect(lazyLayoutState.offsetState.value, lazyLayoutState.scaleState.value) {
                isBoardMoved.value = true
            }
        }
        val showReactionNudge = viewModel.vibeController()?.nudgeController()?.showReactionNudge()
            ?.collectAsState(false)?.value ?: false
        val isTooltipVisible = remember { mutableStateOf(false) }
        // Probes for the sticky at the horizontal centre and halfway down the 47% band. On a 1080
        // by 2000 root that is (540, 470).
        val currentItem = gestureUtil.findStickyAt(
            Offset(size.value.width * 0.5f, size.value.height * 0.5f * 0.47f),
            lazyLayoutState
        )

        // Shows the tooltip once, keyed on Unit, while the nudge is wanted, the board is unmoved
        // and a sticky sits at the probe point.
        if (showReactionNudge && !isBoardMoved.value && currentItem != null && stickyCount.value > 0) {
            LaunchedEffect(Unit) {
                launchReactionToolTip(coroutineScope, this@VibeFragment, impressionEventScope, isTooltipVisible, stickyList, currentItem)
            }
        } else if (isBoardMoved.value && showReactionNudge && isTooltipVisible.value) {
            // Cancels the scope handed in from ActivityBoard, ending the coroutines launched on
            // it.
            coroutineScope.cancel()
            viewModel.vibeController()?.nudgeController()?.onReactionNudgeConsumed()
            updateStickyItems(stickyList, currentItem, false)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(parentScope: Scope): VibeFragment {
            val fragment = VibeFragment()
            fragment.scope.linkTo(parentScope)
            return fragment
        }
    }
}
