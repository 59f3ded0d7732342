/*
 * One Robolectric test: it builds the parental-control screen without turning Glance on and reads
 * its Compose content through the semantics tree. It then clicks the only action to close the
 * screen.
 */
package glance.ui.sdk.activity

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selrofen.AppStartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The parental-control screen opens with Glance off (the app's start leaves it off), shows its text, and OK closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c11parental"])
class ParentalControlActivityTest : AppStartTest() {
    /**
     * No Glance setting is written, so the SDK start leaves Glance off.
     */
    @Test
    fun showsWhileGlanceIsOffAndOkCloses() {
        val activity = Robolectric.buildActivity(ParentalControlActivity::class.java).setup().get()
        // Collects every semantics node, depth first, from each Compose root under the decor view.
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { nodes += n; n.children.forEach(::walk) }
        // Searches the view tree for RootForTest, the Compose host, and walks its unmerged
        // semantics. Other view groups are searched child by child.
        fun find(v: View) { if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode) else if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) } }
        find(activity.window.decorView)
        // Keeps only nodes with text. Several text pieces on one node are joined with ", ".
        val texts = nodes.mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
        // The expected order is the depth-first walk's order.
        assertEquals(listOf("Glance for kids", "Glance keeps content on this lock screen suitable for children.", "OK"), texts)
        // Invokes the first node that has a click action, as a tap would.
        nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
    }
}
