package com.dorririx.vibeUi.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.backend.VibeStandIn
import com.dorririx.analytics_imp.db.EventStoreHelper
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.common.utils.util.KeyboardVisibilityListener
import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.lib_vibe_common_api.abstraction.ActivityDataSource
import com.dorririx.lib_vibe_common_api.abstraction.LoaderProvider
import com.dorririx.lib_vibe_common_api.abstraction.SessionController
import com.dorririx.lib_vibe_common_api.abstraction.VibeCanvasViewModel
import com.dorririx.lib_vibe_common_api.abstraction.VibeController
import com.dorririx.lib_vibe_common_api.abstraction.VibeFragmentViewModel
import com.dorririx.lib_vibe_common_api.abstraction.VibeHeaderDataSource
import com.dorririx.lib_vibe_common_api.abstraction.ZoomLevelDataSource
import com.dorririx.lib_vibe_common_api.abstraction.interactions.FrameLoadedState
import com.dorririx.lib_vibe_common_api.abstraction.interactions.LoadingState
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StreamLoadingState
import com.dorririx.lib_vibe_common_imp.VIBE_SCOPE
import com.dorririx.lib_vibe_common_imp.VibeFragmentViewModelImpl
import com.dorririx.platform.LiveStandInTest
import com.dorririx.platform.appInit.AppInitProvider
import com.dorririx.platform.rsdk.LiveContainerHostFragment
import com.dorririx.platform.rsdk.manager.LiveFragmentManagerImpl
import com.dorririx.platform.rsdk.util.DorririxLiveFragArgs
import com.dorririx.platform.rsdk.util.LiveDeepLinkData
import com.dorririx.vibeUi.R
import com.dorririx.vibeUi.loader.LoaderMessages
import com.selrofen.waitFor
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The vibes canvas, opened as its first-commit opener does (`VibeFragment.newInstance(parentScope)`, the vibe's Koin
 * scope holding its view model): while the stream loads, the canvas shows the stream loader with a message from the
 * live settings (the live backend stand-in's app init); a failed load shows the loader's error view, whose tap
 * starts the vibe again, and the loader's header arrow leaves the canvas. Own sandbox: after other live tests in a shared one the live settings it reads were not the stand-in's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorririx.vibeUi.vibefragment"])
class VibeFragmentTest : LiveStandInTest() {

    @OptIn(ExperimentalComposeUiApi::class)
    private fun texts(root: View): List<String> {
        val found = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text }
            n.children.forEach(::walk)
        }
        fun find(v: View) {
            // Lays out what changed first (Robolectric draws no frame, where the compose view would), as the compose test rule does.
            if (v is ViewRootForTest) walk(v.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
            if (v is TextView) found += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        find(root)
        return found
    }

    /** Frames pass with the clock (the loader's animation asks for frames without end), 20 ms at a time. */
    private fun <T> inFrames(get: () -> T?): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            get()?.takeIf { it != false }?.let { return it }
            Thread.sleep(2)
        }
        error("timed out")
    }

    @Test
    fun canvasShowsTheStreamLoaderWithTheLiveMessageThenTheErrorView() {
        val koin = waitFor { GlobalContext.getOrNull() }
        LiveBackendStandIn.appInitConfig["live.vibes.loader.messages"] = "['Hosts are on their way']"
        // The app init stores the settings where the live modules read them (their application), as the live container's does.
        runBlocking { AppInitProvider().appInit(AppContextHolder.applicationContext) }
        LiveBackendStandIn.appInitConfig.remove("live.vibes.loader.messages")
        LoaderMessages.messages = null

        val states = MutableStateFlow<ApiResult<LoadingState>?>(ApiResult.Success(StreamLoadingState))
        val session = SessionController()
        val vibe = object : VibeController {
            override fun nudgeController() = null
            override fun playbackController() = null
            override fun player() = null
            override fun loaderProvider() = object : LoaderProvider {
                override fun loadingStates() = states
                override fun loaderView(state: ApiResult<LoadingState>, context: Context?, onClick: () -> Unit) =
                    TextView(context).apply { text = "Could not load"; setOnClickListener { onClick() } }
            }
        }
        val zoom = object : ZoomLevelDataSource {
            val level = MutableStateFlow(ZoomLevel.LEVEL_ZERO)
            override fun zoomLevel() = level
            override fun setZoomLevel(level: ZoomLevel) { this.level.value = level }
        }
        koin.loadModules(listOf(module {
            scope(named("vibe-test")) {
                scoped { KeyboardVisibilityListener() }
                scoped<VibeFragmentViewModel> {
                    VibeFragmentViewModelImpl(object : VibeCanvasViewModel { override suspend fun close() {} }, zoom,
                        object : ActivityDataSource {}, object : VibeHeaderDataSource {}, session, null, vibe, null)
                }
            }
        }))
        val parentScope = koin.createScope("vibe-1", named("vibe-test"))

        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, VibeFragment.newInstance(parentScope)).commitNow()
        val root = activity.findViewById<View>(android.R.id.content)
        inFrames { "Hosts are on their way" in texts(root) }
        // Started, the canvas opens the vibe's session.
        inFrames { session.isOpen() }

        states.value = ApiResult.Error(IOException("offline"))
        inFrames { "Could not load" in texts(root) }
        assertTrue("Hosts are on their way" !in texts(root))
        runBlocking { session.close() }
        val retry = inFrames { root.findViewWithText("Could not load") }
        retry.performClick()
        inFrames { session.isOpen() }
        // Loading again, the loader's header arrow leaves the canvas (its activity finishes).
        states.value = ApiResult.Success(StreamLoadingState)
        inFrames { "Hosts are on their way" in texts(root) }
        clickOn(root, null)
        assertTrue(activity.isFinishing)
    }

    /**
     * Opened on a vibe stream in the vibe scope the app's Koin module declares, the canvas joins the stream over the
     * live backend stand-in: an unknown stream shows the loader's error view; once the backend has the stream, a tap
     * retries, the creator's widgets show its context widget and the activity board its sticky (its text and writer once a
     * pinch zooms the board in).
     */
    @Test
    fun canvasShowsTheStreamsContextWidgetAndStickyFromTheBackendAfterARetry() {
        val koin = waitFor { GlobalContext.getOrNull() }
        LiveBackendStandIn.appInitConfig["live.vibes.creator.widgets"] = true
        runBlocking { AppInitProvider().appInit(AppContextHolder.applicationContext) }
        LiveBackendStandIn.appInitConfig.remove("live.vibes.creator.widgets")

        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, VibeFragment.newInstance(koin.createScope("vibe-s7", VIBE_SCOPE, "s7"))).commitNow()
        val root = activity.findViewById<View>(android.R.id.content)
        val retry = inFrames { root.findViewWithText(activity.getString(R.string.vibe_load_failed)) }
        assertTrue("Guess the next song" !in texts(root))

        VibeStandIn.interactions["s7"] = mutableListOf(mapOf("type" to "cw", "id" to "cw-1", "text" to "Guess the next song", "count" to 3),
            mapOf("type" to "sticky", "id" to "st-1", "text" to "Play it again", "user" to mapOf("id" to "u1", "name" to "Asha"), "x" to 160, "y" to 400))
        retry.performClick()
        inFrames { "Guess the next song" in texts(root) }
        // The whole board shows each sticky as its coloured square; pinched open, the board zooms in to its text and writer.
        assertTrue(texts(root).none { it == "Asha" || it == "Play it again" })
        pinchOpen(root)
        // The sticky sits low on the board, where the pinch (about the gesture area's middle) keeps it in view.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertTrue(texts(root).containsAll(listOf("Asha", "Play it again")))
        close(activity)
    }

    /**
     * A sticky at the centre of the board's gesture area (its lower 47%, under the stickies): a tap there finds it by its
     * bounds on the board and zooms the board to it (level four: its text and writer show); a double tap then reacts to it.
     */
    @Test
    fun aTapOnAStickyInTheBoardZoomsToItAndADoubleTapReactsToIt() {
        val koin = waitFor { GlobalContext.getOrNull() }
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = VibeFragment.newInstance(koin.createScope("vibe-s8", VIBE_SCOPE, "s8"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = activity.findViewById<View>(android.R.id.content)
        val retry = inFrames { root.findViewWithText(activity.getString(R.string.vibe_load_failed)) }
        val board = views(root).first { it is ViewRootForTest }
        val (x, y) = board.width * 0.5f to board.height * 0.765f
        VibeStandIn.interactions["s8"] = mutableListOf(mapOf("type" to "sticky", "id" to "st-2", "text" to "Sing along",
            "user" to mapOf("id" to "u2", "name" to "Ravi"), "x" to x.toInt(), "y" to y.toInt()))
        retry.performClick()
        inFrames { texts(root); fragment.gestureUtil.getStickyCount() > 0 }
        assertTrue("Sing along" !in texts(root))
        fun tap(downAt: Long) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            board.dispatchTouchEvent(MotionEvent.obtain(downAt, downAt + 50 * i, action, x, y, 0))
        }
        tap(android.os.SystemClock.uptimeMillis())
        inFrames { texts(root).containsAll(listOf("Ravi", "Sing along")) }
        val now = android.os.SystemClock.uptimeMillis()
        tap(now)
        tap(now + 100)
        inFrames { VibeStandIn.interactions.getValue("s8").any { it["type"] == "reaction" && it["stickyId"] == "st-2" } }
        close(activity)
    }

    /**
     * With the canvas's nudges on, a new viewer's first video start asks the tooltips (`ToolTipViewModelImpl`, the vibe
     * scope's nudges) for the sticky-creation nudge, and the canvas slides in its three stickies at its foot (drawn: the
     * top one's yellow shows), and its impression reaches the live analytics store.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewViewersCanvasSlidesInTheStickyCreationNudge() {
        val koin = waitFor { GlobalContext.getOrNull() }
        AppContextHolder.application.getSharedPreferences("dorririx_prefs", 0).edit().clear().commit()
        LiveBackendStandIn.appInitConfig["live.vibes.nudges"] = true
        runBlocking { AppInitProvider().appInit(AppContextHolder.applicationContext) }
        LiveBackendStandIn.appInitConfig.remove("live.vibes.nudges")
        VibeStandIn.interactions["s9"] = mutableListOf()

        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, VibeFragment.newInstance(koin.createScope("vibe-s9", VIBE_SCOPE, "s9"))).commitNow()
        val root = activity.findViewById<View>(android.R.id.content)
        inFrames {
            val drawn = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            (drawn.height / 2 until drawn.height).any { y -> (0 until drawn.width).any { drawn.getPixel(it, y) == 0xFFFEE24C.toInt() } }
        }
        // The theme above the canvas hands its content the live analytics manager: the nudge's impression is stored.
        inFrames { EventStoreHelper.get(AppContextHolder.application).dao.oldest(10_000).any { "creation_nudge" in it.data } }
        close(activity)
    }

    /**
     * A stream's link through the live container (`LiveFragmentManagerImpl`, as the live tab's `RsdkManager` drives it:
     * app init, then the args) with the live settings' vibes on opens the canvas in that stream's vibe scope: its vibe
     * loads that stream from the backend (an unknown stream would give the error).
     */
    @Test
    fun aStreamLinkThroughTheLiveContainerOpensTheCanvasOfItsStream() {
        waitFor { GlobalContext.getOrNull() }
        VibeStandIn.interactions["sv1"] = mutableListOf()
        LiveBackendStandIn.appInitConfig["live.vibes.enabled"] = true
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = LiveContainerHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val manager = LiveFragmentManagerImpl(LiveContainerHostFragment.CONTAINER, host, null, null, "live_tab")
        runBlocking { manager.fetchAppInit() }
        LiveBackendStandIn.appInitConfig.remove("live.vibes.enabled")
        manager.initFromArgs(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "sv1")))
        // The canvas the container shows is the link's stream's: its vibe has loaded that stream from the backend.
        val canvas = inFrames { host.childFragmentManager.fragments.singleOrNull() as? VibeFragment }
        inFrames { runBlocking { (canvas.viewModel.vibeController()!!.loaderProvider()!!.loadingStates().first() as? ApiResult.Success)?.data is FrameLoadedState } }
        close(activity)
    }

    /** A zoomed sticky asks for frames without end: the canvas goes, and its last frames pass, before the next test. */
    private fun close(activity: FragmentActivity) {
        activity.supportFragmentManager.run { beginTransaction().remove(fragments.first()).commitNow() }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    /** Taps the innermost clickable node that shows [text] (the first clickable one when null). */
    private fun clickOn(root: View, text: String?) {
        fun shows(n: SemanticsNode): Boolean =
            text == null || n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any(::shows)
        fun find(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull(::find) ?: n.takeIf { SemanticsActions.OnClick in n.config && shows(n) }
        views(root).filterIsInstance<ViewRootForTest>().firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Two fingers on the board's gesture area (near the canvas's bottom) spread from a fifth to four fifths of its width apart. */
    private fun pinchOpen(root: View) {
        val view = views(root).first { it is ViewRootForTest }
        val y = view.height * 0.9f
        var time = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, vararg xs: Float) {
            val properties = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(xs.size) { i -> MotionEvent.PointerCoords().apply { x = xs[i]; this.y = y } }
            view.dispatchTouchEvent(MotionEvent.obtain(time, time++, action, xs.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        val w = view.width
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        send(MotionEvent.ACTION_DOWN, w * 0.4f)
        send(MotionEvent.ACTION_POINTER_DOWN or second, w * 0.4f, w * 0.6f)
        send(MotionEvent.ACTION_MOVE, w * 0.1f, w * 0.9f)
        send(MotionEvent.ACTION_POINTER_UP or second, w * 0.1f, w * 0.9f)
        send(MotionEvent.ACTION_UP, w * 0.1f)
    }

    private fun View.findViewWithText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findViewWithText(text) } }
}
