package com.selrofen.feed

import android.provider.Settings
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selrofen.AppStartTest
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A like tap on a glance of the home feed goes through the feed's listener to the feed's interaction handler
 * (FeedInteractionEventHandlerImpl), which keeps the glance's like state: the glance, drawn again after the list scrolled
 * away and back, still shows it liked, and a second tap unlikes it the same way. Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.feedlike"])
class FeedLikeTest : AppStartTest() {
    @Test
    fun aLikeTapChangesTheGlancesLikeStateThroughTheHandler() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        val decor = home.window.decorView
        frames(home) { "Morning headlines" in texts(decor) }

        tap(firstLike(decor)!!)
        frames(home) { firstLike(decor)?.label() == "Liked" }
        // Away (the first glance's view goes) and back (it is drawn again from the glance's widget).
        redraw(home)
        assertEquals("Liked", firstLike(decor)?.label())

        tap(firstLike(decor)!!)
        frames(home) { firstLike(decor)?.label() == "Like" }
        redraw(home)
        assertEquals("Like", firstLike(decor)?.label())
    }

    private fun redraw(home: GlHomeActivity) {
        val decor = home.window.decorView
        scrollTo(decor, 2)
        frames(home) { "Trailer of the week" in texts(decor) && "Morning headlines" !in texts(decor) }
        scrollTo(decor, 0)
        frames(home) { "Morning headlines" in texts(decor) }
        frames(home, 20) { false }
    }

    private fun SemanticsNode.label() = config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()

    private fun firstLike(v: View) = allNodes(v).firstOrNull { it.label() == "Like" || it.label() == "Liked" }

    private fun tap(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!()

    private fun scrollTo(v: View, index: Int) =
        allNodes(v).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!(index)
}
