/*
 * Turns the play setting on, waits for the SDK registry, and opens RealmeSettingsActivity. It then
 * clicks the Compose node that carries the mobile-data subtitle and waits until the SDK's
 * preferred network type differs from the value read before the click. The two find overloads walk
 * the View tree down to each Compose root, then search that root's semantics tree and return the
 * first match.
 */
package com.selrofen.app.ui

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selrofen.AppStartTest
import com.selrofen.R
import com.selrofen.data.PictorialSettings
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Compose settings screen's mobile-data switch sets the SDK's preferred network through the settings repository. */
@RunWith(RobolectricTestRunner::class)
class RealmeSettingsActivityTest : AppStartTest() {
    @Test
    fun mobileDataSwitchFlipsTheStoredSetting() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        // waitFor must end with a non-null value, so takeIf turns false into null until the SDK
        // registry reports that it is initialized.
        waitFor { GlanceSdkRegistry.isInitialized().takeIf { it } }
        val activity = Robolectric.buildActivity(RealmeSettingsActivity::class.java).setup().get()
        val label = activity.getString(R.string.settings_update_content_sub_title)
        val before = GlanceSdkRegistry.getGlanceSdk().preferredNetworkType
        val row = waitFor { find(activity.window.decorView, label) }
        // The node's OnClick semantics action is called directly instead of sending a touch event;
        // find returns only nodes that have one.
        row.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { GlanceSdkRegistry.getGlanceSdk().preferredNetworkType.takeIf { it != before } }
    }

    private fun find(v: View, text: String): SemanticsNode? {
        if (v is RootForTest) find(v.semanticsOwner.rootSemanticsNode, text)?.let { return it }
        if (v is ViewGroup) for (k in 0 until v.childCount) find(v.getChildAt(k), text)?.let { return it }
        return null
    }

    /**
     * A node matches only when one of its Text entries equals the string and it also has an
     * OnClick action; otherwise its children are searched depth-first and the first match wins.
     */
    private fun find(n: SemanticsNode, text: String): SemanticsNode? =
        n.takeIf { n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: n.children.firstNotNullOfOrNull { find(it, text) }
}
