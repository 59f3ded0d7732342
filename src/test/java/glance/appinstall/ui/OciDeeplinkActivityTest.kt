/*
 * Follows a one-click-install link from the intent to the install. The link's intent must resolve
 * to InternalDeepLinkActivity, which is built from it and must start OciDeeplinkActivity and then
 * finish. The started intent then builds the confirmation screen. Its Compose semantics tree is
 * walked to read the texts and to find the clickable node behind Install now, and invoking that
 * click must finish the screen and show the installing toast. The steps keep this order because
 * each activity is built from the intent the step before it captured.
 */
package glance.appinstall.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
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
import glance.appinstall.ui.presentation.deeplink.OciDeeplinkActivity
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.deeplinks.internal.InternalDeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A one-click-install link reaches the internal trampoline from its manifest filter, which opens the
 * confirmation; it names the app the backend's campaign offers, and Install now hands it to the app-install SDK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.appinstall.ui.c6oci"])
class OciDeeplinkActivityTest : AppStartTest() {
    /**
     * Read once, when the test instance is built; the settings write and the intent resolution
     * below both go through it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Collects the semantics nodes of the Compose roots under the decor view, depth first, with
     * each parent before its children. The descent on a branch stops at the first view that is a
     * RootForTest, and that root's tree is walked instead.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { nodes += n; n.children.forEach(::walk) }
        fun find(v: View) { if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode) else if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) } }
        find(activity.window.decorView)
        return nodes
    }

    /**
     * Joins the node's text parts with joinToString's default separator. It gives null when the
     * node has no Text property, so mapNotNull below drops those nodes.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun campaignLinkAsksThenInstalls() {
        // Set before the wait, whose condition also needs isGlanceEnabled.
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled }
        // setPackage limits resolution to this app, so the next assertion checks this app's own
        // manifest filter for the link.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("glance://oci/api/v0/oci?cid=c-7")).setPackage(app.packageName)
        assertEquals(InternalDeepLinkActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        // setup() drives the trampoline through its lifecycle. Robolectric records the activity it
        // starts without launching it, so the next line reads the recorded intent.
        val trampoline = Robolectric.buildActivity(InternalDeepLinkActivity::class.java, link).setup().get()
        val opened = waitFor { shadowOf(trampoline).nextStartedActivity }
        assertEquals(OciDeeplinkActivity::class.java.name, opened.component!!.className)
        assertTrue(trampoline.isFinishing)

        // Built from the exact intent the trampoline started, so whatever that intent carries
        // reaches the screen.
        val screen = Robolectric.buildActivity(OciDeeplinkActivity::class.java, opened).setup().get()
        // The app name is not there when setup returns, so the test waits for it before the exact
        // text check.
        waitFor { nodes(screen).any { it.text() == "com.example.c-7" } }
        // distinct() collapses repeated texts, and the expected order is the depth-first order of
        // the walk.
        assertEquals(listOf("Install this app?", "com.example.c-7", "Install now", "Cancel"), nodes(screen).mapNotNull { it.text() }.distinct())
        // The label can sit on the clickable node or on one of its children. From that node the
        // chain climbs parents to the first one with OnClick, and action!! fails the test if the
        // action carries no lambda.
        nodes(screen).first { it.text() == "Install now" || it.children.any { c -> c.text() == "Install now" } }
            .let { n -> generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { screen.isFinishing }
        assertEquals("Installing the app", ShadowToast.getTextOfLatestToast())
    }
}
