/*
 * Opens RealmeUtilitiesActivity with native graphics and idles the main looper. It then collects
 * every text in the Compose semantics trees under the decor view and checks that both the literal
 * "Contact" and the store label are among them.
 */
package com.selrofen.app.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** On older realme devices the activation screen opens the utilities list; it shows its entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RealmeUtilitiesActivityTest {
    @Test
    fun showsTheUtilityEntries() {
        val activity = Robolectric.buildActivity(RealmeUtilitiesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = texts(activity.window.decorView)
        // The collected list is the failure message, so a missing entry shows everything that was
        // found.
        assertTrue(texts.toString(), texts.containsAll(listOf("Contact", activity.getString(com.selrofen.R.string.realme_store))))
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        // The unmerged tree is read, so each child keeps its own Text instead of being folded into
        // a merged parent node.
        if (v is RootForTest) semantics(v.semanticsOwner.unmergedRootSemanticsNode, out)
        if (v is ViewGroup) for (k in 0 until v.childCount) texts(v.getChildAt(k), out)
        return out
    }

    private fun semantics(n: SemanticsNode, out: MutableList<String>) {
        // A node with several text parts adds one string, with its parts joined by spaces.
        n.config.getOrNull(SemanticsProperties.Text)?.let { t -> out += t.joinToString(" ") { it.text } }
        n.children.forEach { semantics(it, out) }
    }
}
