package com.selrofen.feed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.node.RootForTest
import com.selrofen.AppStartTest
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.fetchAndDownloadGlances
import glance.backend.BackendStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** D2: with the backend down the home feed lists the glances the device stored at the last fetch, by title (the
 * repository falls back to its local source: the first stored glance of each bubble). Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.d2stored"])
class HomeStoredFeedTest : AppStartTest() {
    @Test
    fun listsTheStoredGlancesOffline() {
        val app = RuntimeEnvironment.getApplication()
        fetchAndDownloadGlances(app)
        BackendStandIn.stop()
        try {
            val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
            // The stored feed is the first glance of each stored bubble: the fetch stored b-1's two English glances.
            frames(home) { texts(home.window.decorView).any { it == "Morning headlines" || it == "Match highlights" } }
        } finally {
            BackendStandIn.start()
        }
    }

    /** Runs the main looper's frames and draws the screen (Compose lays out as it draws) until [done], for up to
     * [times] rounds (then fails, unless it is 20: a settle). */
    private fun frames(activity: Activity, times: Int = 600, done: () -> Boolean) {
        val decor = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        repeat(times) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            decor.draw(canvas)
            if (done()) return
            Thread.sleep(20)
        }
        if (times != 20) error("timed out")
    }

    private fun composeRoots(v: View): List<RootForTest> =
        (if (v is RootForTest) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { composeRoots(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun allNodes(v: View) = composeRoots(v).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(v: View) = allNodes(v).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } }
}
