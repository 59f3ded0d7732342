package com.dorririx.platform.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.core.util.NetworkUtils
import com.dorririx.platform.explore.ui.fragment.ExploreLiveSectionFragment
import com.dorririx.platform.LiveStandInTest
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** E5: the explore tab (nested, as its host pages nest it) lists the live backend's sections with their first streams. */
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

    @Test
    fun listsTheLiveSections() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.childFragmentManager.beginTransaction().add(CONTAINER, ExploreLiveSectionFragment()).commitNow()
        // Compose recomposes on the frame clock and is laid out again each round after 16 ms of the main looper's time.
        val root = activity.window.decorView
        fun forceLayout(v: View) { v.forceLayout(); if (v is ViewGroup) (0 until v.childCount).forEach { forceLayout(v.getChildAt(it)) } }
        fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        var shown = emptyList<String>()
        for (round in 1..3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            forceLayout(root)
            root.measure(exactly(root.width), exactly(root.height))
            root.layout(0, 0, root.width, root.height)
            shown = texts(activity.window.decorView)
            if ("Music live" in shown && "Stream trending-1" in shown) break
            Thread.sleep(10)
        }
        assertTrue(shown.toString(), shown.containsAll(listOf("Trending now", "Stream trending-1", "host_trending-1", "Music live")))
    }
}
