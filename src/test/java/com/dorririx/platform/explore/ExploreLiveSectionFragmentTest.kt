package com.dorririx.platform.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.core.util.NetworkUtils
import com.dorririx.lib_explore_live_api.data.LivePosterGradient
import com.dorririx.lib_explore_live_api.data.LiveStreamInfo
import com.dorririx.platform.explore.compose.organisms.SpotlightCardComposable
import com.dorririx.platform.explore.compose.organisms.SpotlightPager
import com.dorririx.platform.explore.ui.fragment.ExploreTabListener
import androidx.lifecycle.Lifecycle
import com.dorririx.platform.explore.ui.fragment.ExploreLiveSectionFragment
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.dorririx.platform.LiveStandInTest
import com.dorririx.platform.live.page.data.dataclass.LivePageArgument
import com.dorririx.platform.live.page.presentation.fragment.LivePageFragment
import com.dorririx.platform.rsdk.manager.LiveFragmentManagerImpl
import com.dorririx.platform.rsdk.util.PagerRequest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The explore tab, in the live container's tab pager, lists the live backend's sections with their first streams. */
@RunWith(RobolectricTestRunner::class)
class ExploreLiveSectionFragmentTest : LiveStandInTest() {
    companion object {
        const val CONTAINER = 0x0e5
    }

    class Host : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CONTAINER }
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        fun walk(n: SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.let { t -> out += t.joinToString(" ") { it.text } }
            n.children.forEach(::walk)
        }
        if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
        if (v is ViewGroup) (0 until v.childCount).forEach { texts(v.getChildAt(it), out) }
        return out
    }

    /** Lays the screen out each 16 ms of the main looper's time (Compose recomposes on the frame clock) until [done]. */
    private fun showUntil(activity: FragmentActivity, done: (View) -> Boolean) {
        val root = activity.window.decorView
        fun forceLayout(v: View) { v.forceLayout(); if (v is ViewGroup) (0 until v.childCount).forEach { forceLayout(v.getChildAt(it)) } }
        fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        for (round in 1..3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            forceLayout(root)
            root.measure(exactly(root.width), exactly(root.height))
            root.layout(0, 0, root.width, root.height)
            if (done(root)) return
            Thread.sleep(10)
        }
    }

    /**
     * The live container's explore tab lists the sections; a stream card tapped opens that stream's live page over the
     * tabs. (A second explore page loaded in the same JVM stays loading, so one case covers both.)
     */
    @Test
    fun listsTheLiveSectionsAndATapOpensItsLivePage() {
        // A second section of the same title lists its own streams.
        LiveBackendStandIn.sections[1] = "music" to "Trending now"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        LiveFragmentManagerImpl(CONTAINER, host, null, null, "live_tab")
            .showRequest(PagerRequest(listOf(PagerRequest.ExploreTab(null, null, true, null))))
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Stream music-1" } == true) n
            else n.children.firstNotNullOfOrNull(::find)
        fun card(v: View): SemanticsNode? = (v as? RootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { card(g.getChildAt(it)) } }
        var node: SemanticsNode? = null
        var shown = emptyList<String>()
        showUntil(activity) { shown = texts(it); node = card(it); node != null && shown.count { it == "Trending now" } == 2 }
        LiveBackendStandIn.sections[1] = "music" to "Music live"
        assertTrue(shown.toString(), shown.containsAll(listOf("Trending now", "Stream trending-1", "host_trending-1", "Stream music-1")))
        while (node != null && node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node!!.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        showUntil(activity) { host.childFragmentManager.fragments.any { it is LivePageFragment } }
        val page = host.childFragmentManager.fragments.filterIsInstance<LivePageFragment>().single()
        assertEquals("/live/consumption/v1/feed?streamsShown=false&streamId=music-1",
            page.requireArguments().getParcelable<LivePageArgument>("live_intent_arg")!!.request!!.url)
        // The page stays open, as the live page's own cases leave theirs: closing it here released the shared realtime
        // client while the next class's first stream joined on it.
    }

    /**
     * A spotlight card whose stream names its own poster gradient colours shows, drawn over those colours. (Named so it
     * runs after the list case, whose explore page stays loading when another case ran before it.)
     */
    @OptIn(ExperimentalPagerApi::class)
    @Test
    fun aSpotlightCardWithItsStreamsGradientColoursShows() {
        // Frames come only with the clock: the card's shimmer asks for frames without end.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val stream = mutableStateOf<LiveStreamInfo?>(
            LiveStreamInfo("sp1", title = "Spotlight stream", posterGradient = LivePosterGradient("#FF3366", "#220044")))
        val triggered = SnapshotStateMap<Int, Boolean>()
        activity.setContent {
            SpotlightCardComposable(stream, null, null, null, 0, null, 0f, rememberPagerState(), triggered, true)
        }
        var shown = emptyList<String>()
        showUntil(activity) { shown = texts(it); "Spotlight stream" in shown }
        ShadowChoreographer.setPaused(false)
        assertTrue(shown.toString(), "Spotlight stream" in shown)
    }

    /**
     * The spotlight pager reports only its current page's stream as viewed, with that page's rank, though the next page
     * shows beside it; a new list of streams from its section replaces the pages. Own sandbox: after the other Compose
     * cases in a shared one the pages' effects did not run.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Test
    @Config(instrumentedPackages = ["com.dorririx.platform.explore.spotlightpager"])
    fun aSpotlightPagerReportsItsCurrentStreamAndShowsANewList() {
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val viewed = mutableListOf<String>()
        val listener = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExploreTabListener::class.java)) { p, m, a ->
            when (m.name) {
                "onTileViewed" -> { viewed += "${a[2]}:${(a[4] as LiveStreamInfo?)?.id}"; null }
                "equals" -> p === a[0]
                "hashCode" -> 0
                else -> null
            }
        } as ExploreTabListener
        val streams = mutableStateOf(listOf(LiveStreamInfo("a", title = "Stream A"), LiveStreamInfo("b", title = "Stream B")))
        activity.setContent {
            SpotlightPager(streams.value, listener, "Top", "0", "iid", ExploreLiveSectionViewModel(), Lifecycle.Event.ON_PAUSE)
        }
        var shown = emptyList<String>()
        showUntil(activity) { shown = texts(it); "Stream B" in shown && viewed.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("0:a"), viewed)

        streams.value = listOf(LiveStreamInfo("c", title = "Stream C"))
        showUntil(activity) { shown = texts(it); "Stream C" in shown }
        ShadowChoreographer.setPaused(false)
        assertEquals(listOf("Stream C"), shown.filter { it.startsWith("Stream") })
    }
}
