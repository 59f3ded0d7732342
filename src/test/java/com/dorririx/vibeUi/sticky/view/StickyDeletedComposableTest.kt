package com.dorririx.vibeUi.sticky.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The canvas's deleted-sticky card, as the board composes it over the viewer's deletion state: while the viewer's
 * sticky stands deleted it tells them so; "I got it" and the back key each put the card away (the back key leaves the
 * screen only once the card is gone). Own sandbox: after other Compose tests in a
 * shared one the card was not recomposed when its state changed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorririx.vibeUi.stickydeleted"])
class StickyDeletedComposableTest {

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(root: View): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            found += n
            n.children.forEach(::walk)
        }
        fun find(v: View) {
            if (v is ViewRootForTest) walk(v.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        find(root)
        return found
    }

    private fun texts(root: View) = nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun cardShowsWhileTheStickyStandsDeletedAndGoesOnIGotItOrBack() {
        val deleted = mutableStateOf(true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { StickyDeletedComposable(Modifier, deleted) }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        assertEquals(listOf("Oh snap!", "Your sticky was deleted", "It is no longer on the board.", "I got it"), texts(root))

        fun shows(n: SemanticsNode, text: String): Boolean =
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any { shows(it, text) }
        val button = nodes(root).first { SemanticsActions.OnClick in it.config && shows(it, "I got it") }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(deleted.value)
        assertTrue(texts(root).isEmpty())

        deleted.value = true
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(deleted.value)
        assertFalse(activity.isFinishing)
    }
}
