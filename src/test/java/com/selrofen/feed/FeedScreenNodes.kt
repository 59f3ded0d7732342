package com.selrofen.feed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's frames and draws the screen (Compose lays out as it draws) until [done], for up to
 * [times] rounds (then fails, unless it is 20: a settle). */
internal fun frames(activity: Activity, times: Int = 600, done: () -> Boolean) {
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

/** Every Compose semantics node under [v], and the texts they show. */
internal fun allNodes(v: View) = composeRoots(v).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

internal fun texts(v: View) = allNodes(v).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } }
