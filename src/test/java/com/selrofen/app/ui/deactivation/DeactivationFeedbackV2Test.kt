package com.selrofen.app.ui.deactivation

import android.app.WallpaperInfo
import com.selrofen.storedAnalyticsEvents
import android.app.WallpaperManager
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
import com.selrofen.R
import com.selrofen.app.ui.NewSettingsFragment
import com.selrofen.app.ui.SettingActivity
import com.selrofen.app.data.provider.PictorialProvider
import com.selrofen.data.PictorialSettings
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertFalse
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Opens the settings screen and a deactivation sheet over it, and reads what it sent. */
abstract class DeactivationSheetTest : AppStartTest() {
    protected val app = RuntimeEnvironment.getApplication()

    /** Glance on and shown on the lock screen (SystemUI with the v4 settings), the SDK started and enabled, the settings screen up. */
    protected fun openSettings(): Pair<SettingActivity, NewSettingsFragment> {
        listOf("oplus_customize_pictorial_version_code", PictorialSettings.enablePlayKey, PictorialSettings.autoPlayKey)
            .forEachIndexed { i, key -> Settings.System.putInt(app.contentResolver, key, if (i == 0) 0 else 1) }
        waitFor { GlanceSdkRegistry.isInitialized().takeIf { it } }
        GlanceSdkRegistry.glanceSdk.acceptEula()
        GlanceSdkRegistry.glanceSdk.enableGlance("test")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        return settings to waitFor { settings.supportFragmentManager.findFragmentById(R.id.fragment_container) as NewSettingsFragment? }
    }

    /** The settings screen up, opens the sheet over it and picks the data-usage reason. */
    protected fun openSheetWithReason(): Pair<NewSettingsFragment, View> {
        val fragment = openSettings().second
        DeactivationFeedbackV2DialogFragment().show(fragment.childFragmentManager, "DeactivationFeedback")
        val sheet = waitFor { fragment.childFragmentManager.findFragmentByTag("DeactivationFeedback") as DeactivationFeedbackV2DialogFragment? }
        val root = waitFor { sheet.dialog?.window?.decorView }

        val reason = app.getString(R.string.reason_data_usage)
        click(root, reason)
        waitFor { find(root, reason)?.config?.getOrNull(SemanticsProperties.Selected)?.takeIf { it } }
        return fragment to root
    }

    protected fun click(root: View, text: String) = waitFor { find(root, text) }.config[SemanticsActions.OnClick].action!!.invoke()

    protected fun closed(fragment: NewSettingsFragment) = waitFor {
        // the sheet closes 100 ms after the last step
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        fragment.childFragmentManager.findFragmentByTag("DeactivationFeedback") == null
    }

    protected fun notified(uri: android.net.Uri) =
        shadowOf(app.contentResolver).notifiedUris.map { it.uri.toString() }.filter { it.startsWith(uri.toString()) }


    private fun find(v: View, text: String): SemanticsNode? {
        if (v is RootForTest) find(v.semanticsOwner.rootSemanticsNode, text)?.let { return it }
        if (v is ViewGroup) for (k in 0 until v.childCount) find(v.getChildAt(k), text)?.let { return it }
        return null
    }

    private fun find(n: SemanticsNode, text: String): SemanticsNode? =
        n.takeIf { n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null }
            ?: n.children.firstNotNullOfOrNull { find(it, text) }
}

/**
 * Turning Glance off asks whether a live wallpaper is set; Robolectric 4.18.1's own WallpaperManager shadow fails to
 * load on SDK 35 (it names SDK 36's WallpaperDescription), so this one answers as a phone with a still wallpaper does.
 */
@Implements(WallpaperManager::class)
class NoLiveWallpaperShadow {
    @Implementation
    protected fun getWallpaperInfo(): WallpaperInfo? = null
}

/**
 * The V2 deactivation sheet, opened over the settings screen as the settings open their feedback dialog:
 * a reason picked and "Turn off" send the turn-off analytics with that reason and turn Glance off on the
 * lock screen through the settings repository. Own sandbox: it starts the app and turns Glance off.
 */
@Config(instrumentedPackages = ["com.selrofen.app.ui.deactivation.v2"], shadows = [NoLiveWallpaperShadow::class])
@RunWith(RobolectricTestRunner::class)
class DeactivationFeedbackV2Test : DeactivationSheetTest() {
    @Test
    fun turnOffSendsTheReasonAndTurnsGlanceOff() {
        val (fragment, root) = openSheetWithReason()
        val reason = app.getString(R.string.reason_data_usage)
        click(root, app.getString(R.string.deactivation_turn_off))

        // System UI is told that Glance is off, and the SDK is off
        waitFor { notified(PictorialProvider.enablePlayUri).lastOrNull()?.takeIf { it.endsWith("=0") } }
        assertFalse(GlanceSdkRegistry.glanceSdk.isGlanceEnabled)
        val event = waitFor { storedAnalyticsEvents().firstOrNull { it.first == "turn_off_anyway" } }
        assert(reason in event.second) { event.second }
        closed(fragment)
    }
}
