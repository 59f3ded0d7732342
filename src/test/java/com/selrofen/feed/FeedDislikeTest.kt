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

/** The dislike beside a glance's like in the home feed (DislikeView): a tap dislikes the glance through the feed's
 * listener, which turns its like off; a like of the same glance takes the dislike back. Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.feeddislike"])
class FeedDislikeTest : AppStartTest() {
    @Test
    fun aDislikeTapDislikesTheGlanceAndALikeUndoesIt() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        val decor = home.window.decorView
        frames(home) { "Morning headlines" in texts(decor) && first(decor, "Like", "Liked") != null && first(decor, "Dislike", "Disliked") != null }

        // Liked first: the dislike turns the like off.
        tap(first(decor, "Like", "Liked")!!)
        frames(home) { first(decor, "Like", "Liked")?.label() == "Liked" }
        tap(first(decor, "Dislike", "Disliked")!!)
        frames(home) { first(decor, "Dislike", "Disliked")?.label() == "Disliked" && first(decor, "Like", "Liked")?.label() == "Like" }

        // The undo: a like of the glance.
        tap(first(decor, "Like", "Liked")!!)
        frames(home) { first(decor, "Dislike", "Disliked")?.label() == "Dislike" }
        assertEquals("Liked", first(decor, "Like", "Liked")?.label())
    }

    private fun SemanticsNode.label() = config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()

    private fun first(v: View, vararg labels: String) = allNodes(v).firstOrNull { it.label() in labels }

    private fun tap(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!()
}
