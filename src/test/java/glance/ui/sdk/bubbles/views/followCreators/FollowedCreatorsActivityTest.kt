/*
 * Turns Glance on through the system setting and waits for the SDK. It then adds creator c-1
 * directly to the content manager and only then launches FollowedCreatorsActivity. The screen is
 * Compose, so texts() draws a frame first and reads the text nodes in tree order. The fixed
 * qualifiers and NATIVE graphics mode give the decor a real size for that frame. The test then
 * invokes the Unfollow node's click action and waits for the store to drop c-1 and for the row's
 * label to change.
 */
package glance.ui.sdk.bubbles.views.followCreators

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.content.sdk.model.GlanceCreator
import glance.internal.content.sdk.GlanceContentManager2
import glance.sdk.GlanceSdkRegistry
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The followed-creators screen lists the creators the content store follows; Unfollow drops one from the store. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.bubbles.views.followCreators.c11follow"], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FollowedCreatorsActivityTest : AppStartTest() {
    /** The screen's texts after a frame is drawn (the list lays its rows out as it is drawn). */
    private fun texts(activity: FollowedCreatorsActivity): List<SemanticsNode> {
        val decor = activity.window.decorView
        // Lets posted work and frame callbacks run for 50 ms of looper time before the frame is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Drawing the whole decor into a bitmap of its own size makes the list compose its rows.
        // createBitmap throws if the width or height is 0, so the activity must already be laid
        // out, as setup() does.
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { nodes += n; n.children.forEach(::walk) }
        fun find(v: View) { if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode) else if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) } }
        find(decor)
        // Keeps only nodes that carry Text, in depth-first order; the exact-list check and the
        // last() lookup below depend on that order.
        return nodes.filter { it.config.getOrNull(SemanticsProperties.Text) != null }
    }

    /**
     * config[...] throws for a node without Text, so it is only applied to nodes from texts(),
     * which all carry it.
     */
    private fun SemanticsNode.text() = config[SemanticsProperties.Text].joinToString { it.text }

    @Test
    fun listsFollowedCreatorsAndUnfollowsOnTap() {
        // The screen opens only with Glance on (LockScreenActivity); System UI's switch turns it on.
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val content = GlanceSdkRegistry.getContentManager() as GlanceContentManager2
        // The id c-1 is the one the wait after the click polls with isPinned.
        content.addCreator(GlanceCreator("c-1", "Asha Cooks"))
        val activity = Robolectric.buildActivity(FollowedCreatorsActivity::class.java).setup().get()
        // Retries until the creator's name has been composed, then keeps that snapshot of all
        // texts.
        val shown = waitFor { texts(activity).map { it.text() }.takeIf { "Asha Cooks" in it } }
        // Order matters: the header, then the creator's name, then its button label.
        assertEquals(listOf("Following", "Asha Cooks", "Unfollow"), shown)
        texts(activity).first { it.text() == "Unfollow" }.config[SemanticsActions.OnClick].action!!.invoke()
        // The click's effect is first checked in the store, independent of the UI.
        waitFor { !content.isPinned("c-1") }
        // The last text node is the row's button. The wait retries until its label is no longer
        // Unfollow, then expects "+ Follow", so the row stays on screen with a changed label
        // rather than disappearing.
        assertEquals("+ Follow", waitFor { texts(activity).last().text().takeIf { it != "Unfollow" } })
    }
}
