package com.selrofen.app.ui

import com.selrofen.AppStartTest
import com.selrofen.waitFor
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.selrofen.R
import com.selrofen.app.PictorialActivateActivity
import com.selrofen.app.TermsConditionsActivity
import com.selrofen.app.WebViewActivity
import com.selrofen.app.data.provider.PictorialProvider
import com.selrofen.data.PictorialSettings
import glance.sdk.GlanceSdkRegistry
import com.selrofen.ui.privacy.DeviceIdentifierActivity
import com.selrofen.ui.reactivation.ReactivationEulaPpDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The launcher and the screens its rows open, the gesture screen among them, run with the app's own Application. */
@RunWith(RobolectricTestRunner::class)
// Own sandbox: the SDK's stored network choice starts unset, not as an earlier test left it.
@Config(instrumentedPackages = ["com.selrofen.app.ui.launcherscreens"])
class LauncherScreensTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()


    private fun notified(uri: android.net.Uri) =
        shadowOf(app.contentResolver).notifiedUris.map { it.uri.toString() }.filter { it.startsWith(uri.toString()) }

    private fun agree(activity: FragmentActivity) {
        val dialog = waitFor { activity.supportFragmentManager.findFragmentByTag(ReactivationEulaPpDialogFragment.EULA_DIALOG_TAG) as ReactivationEulaPpDialogFragment? }
        dialog.requireView().findViewById<AppCompatTextView>(R.id.button_1).performClick()
    }

    /** The launcher shows its rows; the update switch writes the mobile-data state; rows open their screens. */
    /** System UI's profile link opens the settings with the link's referrer handed to the settings fragment. */
    @Test
    fun profileLinkHandsTheReferrerToSettings() {
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_version_code", 0)
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("glance://profile?referrer=systemui")).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(SettingActivity::class.java, link).setup().get()
        val fragment = waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NewSettingsFragment? }
        assertEquals("systemui", fragment.requireArguments().getString("referrer"))
    }

    @Test
    fun settingsRowsWork() {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val fragment = waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as OldSettingsFragment? }
        val item = waitFor { fragment.binding }.settingsItem
        assertTrue(item.label.text.startsWith(activity.getString(R.string.settings_languages_categories)))
        // The switch listens only once the fragment has read the stored states (background hops).
        val listener = android.widget.CompoundButton::class.java.getDeclaredField("mOnCheckedChangeListener").apply { isAccessible = true }
        waitFor { listener.get(item.secondarySwitch) }
        item.secondarySwitch.isChecked = !item.secondarySwitch.isChecked
        waitFor { notified(PictorialProvider.mobileDataSwitchUri).takeIf { it.isNotEmpty() } }

        fragment.binding!!.toolbar.helpIcon!!.performClick()
        assertEquals(RealmeAboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        item.label.performClick()
        assertEquals("com.selrofen.app.ui.deactivation.EditCategoryActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** With the content on the rows show; the main switch turns it off and on, told to SystemUI and the SDK each time. */
    @Test
    fun mainSwitchOffAndOn() {
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized().takeIf { it } }
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val fragment = waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as OldSettingsFragment? }
        val binding = waitFor { fragment.binding?.takeIf { it.settingsItem.label.isShown && it.turnOnSwitch.isChecked } }
        assertTrue(binding.settingsItem.caption.text.isNotEmpty())
        for (on in listOf(false, true)) {
            binding.turnOnSwitch.isChecked = on
            waitFor { notified(PictorialProvider.enablePlayUri).lastOrNull()?.takeIf { it.endsWith(if (on) "=1" else "=0") } }
            assertEquals(on, GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled)
        }
    }

    /** Accepting the EULA/privacy dialog of the activation screen turns the content on (enable play = 1). */
    @Test
    fun activationTurnsContentOn() {
        val intent = Intent(app, PictorialActivateActivity::class.java).putExtra("should_launch_eula_pp_dialog", true)
        val activity = Robolectric.buildActivity(PictorialActivateActivity::class.java, intent).setup().get()
        agree(activity)
        assertTrue(waitFor { notified(PictorialProvider.enablePlayUri).takeIf { it.isNotEmpty() } }.last().endsWith("=1"))
        waitFor { activity.isFinishing.takeIf { it } }
    }

    /** The web screen loads the open-source licences page it is given, in its Hilt-attached page. */
    @Test
    fun webViewShowsLicences() {
        val url = "file:///android_asset/OpenSourceLicense.html"
        val intent = WebViewActivity.createIntent(app, url, ":LAUNCH_SOURCE_THIRD_PARTY", null)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals(activity.getString(com.selrofen.ui.R.string.third_part_libs), activity.binding.toolbar.title.text)
        val page = waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) }
        assertEquals(url, page.requireArguments().getString(com.selrofen.app.WebViewFragment.ARG_URL))
        // The page attached through its Hilt base: the activity's graph built its fragment component.
        assertTrue((page as com.selrofen.app.WebViewFragment).generatedComponent() is com.selrofen.app.FragmentComponent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, shadowOf(page.binding.webView).lastLoadedUrl)
        assertTrue(activity.assets.open("OpenSourceLicense.html").bufferedReader().readText().contains("androidx.appcompat:appcompat"))
    }

    /** Terms open the EULA page; withdrawing consent turns the content off (enable play = 0) and closes. */
    @Test
    fun termsAndConsentWithdrawal() {
        val activity = Robolectric.buildActivity(TermsConditionsActivity::class.java).setup().get()
        activity.binding.termsText.performClick()
        assertEquals("glance.action.eula", shadowOf(activity).nextStartedActivity.action)
        activity.showWithdrawConsentDialog()
        agree(activity)
        assertTrue(waitFor { notified(PictorialProvider.enablePlayUri).takeIf { it.isNotEmpty() } }.last().endsWith("=0"))
        waitFor { activity.isFinishing.takeIf { it } }
    }

    /** A8, the Realme terms screen: System UI switching Glance while the EULA is not accepted closes it. */
    @Test
    fun realmeTermsCloseWithoutEula() {
        val activity = Robolectric.buildActivity(RealmeTermsConditionsActivity::class.java).setup().get()
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 0)
        app.contentResolver.notifyChange(Settings.System.getUriFor(PictorialSettings.enablePlayKey), null)
        waitFor { activity.isFinishing.takeIf { it } }
    }

    /** Privacy settings open the device-id screen, which shows the identifier. */
    @Test
    fun privacySettingsOpenDeviceIds() {
        val activity = Robolectric.buildActivity(RealmePrivacySettingsActivity::class.java).setup().get()
        activity.binding.deviceIdsText.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceIdentifierActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(DeviceIdentifierActivity::class.java, next).setup()
    }

    /** The tagline switch of the advanced settings notifies the tagline state to SystemUI. */
    @Test
    fun advancedSettingsTagline() {
        val activity = Robolectric.buildActivity(RealmeAdvancedSettingsActivity::class.java).setup().get()
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        activity.binding.taglineText.performClick()
        waitFor { notified(PictorialProvider.taglineStateUri).takeIf { it.isNotEmpty() } }
    }

    /** The advanced settings' update-content switch (its `AdvancedSettingsCheckListener`) hands the choice to the SDK and System UI. */
    @Test
    fun advancedSettingsMobileData() {
        waitFor { GlanceSdkRegistry.isInitialized().takeIf { it } }
        val activity = Robolectric.buildActivity(AdvancedSettingsActivity::class.java).setup().get()
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(false, activity.binding.updateContentSwitch.isChecked)
        activity.binding.updateContentText.performClick()
        waitFor { notified(PictorialProvider.mobileDataSwitchUri).takeIf { it.isNotEmpty() } }
        waitFor { GlanceSdkRegistry.getGlanceSdk().preferredNetworkType.takeIf { it == -1 } }
    }

    /** The gesture screen shows System UI's swipe-left state; switching it off turns the content off for the SDK and SystemUI. */
    @Test
    fun swipeLeftSwitchOff() {
        listOf(PictorialSettings.enablePlayKey, "swipe_left_display_content").forEach { Settings.System.putInt(app.contentResolver, it, 1) }
        waitFor { GlanceSdkRegistry.isInitialized().takeIf { it } }
        GlanceSdkRegistry.glanceSdk.acceptEula()
        GlanceSdkRegistry.glanceSdk.enableGlance("test")
        val activity = Robolectric.buildActivity(SwipeLeftGestureActivity::class.java).setup().get()
        waitFor { activity.binding.swipeLeftSwitch.isChecked.takeIf { it } }
        activity.binding.swipeLeftText.performClick()
        waitFor { notified(PictorialProvider.enablePlayUri).lastOrNull()?.takeIf { it.endsWith("=0") } }
        assertEquals(false, GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled)
    }
}
