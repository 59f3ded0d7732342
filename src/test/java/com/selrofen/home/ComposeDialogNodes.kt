/*
 * Finds the Compose root inside a dialog's window, flattens its unmerged semantics tree into a
 * list, and reads texts and clicks from that list. Both texts and click call composeNodes again on
 * each use, so they see the tree as it is now, and both run the main looper so that pending
 * composition and click effects take place.
 */
package com.selrofen.home

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selrofen.waitFor
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The home tests' reading of a Compose dialog: its semantics nodes, their texts, and a click on the node that holds a text. */
internal fun composeNodes(dialog: Dialog): List<SemanticsNode> {
    // Depth-first over the view tree, children in index order: the first RootForTest found wins,
    // and null means none is attached yet.
    fun find(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    val root = waitFor { find(dialog.window!!.decorView) }
    val nodes = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { nodes += n; n.children.forEach(::walk) }
    // The unmerged tree keeps child nodes apart, so a button's label sits on a child of the
    // clickable node, which is why click needs its recursive has.
    walk(root.semanticsOwner.unmergedRootSemanticsNode)
    return nodes
}

private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

internal fun texts(dialog: Dialog): List<String> = waitFor {
    idle(50)
    composeNodes(dialog).flatMap { it.texts() }.takeIf { it.isNotEmpty() }
}

internal fun click(dialog: Dialog, text: String) {
    val nodes = composeNodes(dialog)
    fun SemanticsNode.has(t: String): Boolean = texts().contains(t) || children.any { it.has(t) }
    // Pre-order list, so the first match is the outermost clickable node holding the text; with no
    // match, first throws.
    nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.has(text) }.config[SemanticsActions.OnClick].action!!.invoke()
    idle(100)
}
