/*
 * Tests CookiesConsentActivity through its dialog fragment's binding, once the SDK is up. Opened
 * without extras, it shows the disclaimer with the switches hidden, and Modify reveals them and
 * hides accept. Turning third-party on forces first-party on, and notNow then stores both flags
 * and the updated marker and finishes, leaving dismissed unset. Opened from settings with
 * default-accepted cookies, it hides the first-party switch yet still saves first-party on.
 */
package glance.ui.sdk.activity

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.selrofen.AppStartTest
import com.selrofen.di.FeatureRegistryProvider
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.ui.sdk.SdkInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The cookie consent sheet shows its disclaimer; Modify opens the switches, and saving stores them and closes the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c11cookies"])
class CookiesConsentActivityTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun disclaimerThenSettingsSaved() {
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val activity = Robolectric.buildActivity(CookiesConsentActivity::class.java).setup().get()
        // The binding is nullable. The !! fails the test at once if setup() did not create the
        // fragment's view.
        val binding = activity.cookiesConsentDialogFragment.binding!!
        assertEquals("Cookies on Glance", binding.fragmentTitle.text.toString())
        assertEquals(View.GONE, binding.switchLayout.visibility)
        binding.modifyCookies.performClick()
        assertEquals(View.VISIBLE, binding.switchLayout.visibility)
        assertEquals(View.GONE, binding.acceptCookies.visibility)
        // Third-party on turns first-party on too; saving stores both and closes the screen.
        binding.firstPartySwitch.setChecked(false)
        binding.thirdPartySwitch.setChecked(true)
        assertTrue(binding.firstPartySwitch.isChecked())
        // With the switches shown, this button saves the choices, as the flags read next confirm.
        binding.notNow.performClick()
        val prefs = SdkInjector.getInjector().configValues
        assertTrue(prefs.isFirstPartyCookieEnabled && prefs.isThirdPartyCookiesEnabled && prefs.isConsentCookiesUpdated)
        assertTrue(activity.isFinishing)
        // Saving the choices does not count as dismissing the sheet.
        assertFalse(prefs.isConsentCookiesDismissed)
    }

    @Test
    fun settingsSaveTheHiddenFirstPartySwitchOn() {
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val prefs = SdkInjector.getInjector().configValues
        // Starting from false means only the save can make the final assertion pass.
        prefs.setFirstPartyCookieEnabled(false)
        // Applied to the registry built on the same renderConfig, before the activity is created,
        // so the screen reads it on setup.
        FeatureRegistryProvider.provideFeatureRegistry(SdkInjector.getInjector().renderConfig)
            .applyEvent("glance.user.consent.default.cookies.accepted", FeatureOptionsKt.toBooleanOption(true))
        // With first-party cookies on by default (no DPDA), the settings hide their switch, on; saving stores it on.
        val activity = Robolectric.buildActivity(CookiesConsentActivity::class.java,
            Intent(app, CookiesConsentActivity::class.java).putExtra("source", "setting")).setup().get()
        val binding = activity.cookiesConsentDialogFragment.binding!!
        // The switch is hidden, yet the save below still stores first-party on.
        assertEquals(View.GONE, binding.firstPartySwitch.visibility)
        binding.notNow.performClick()
        assertTrue(prefs.isFirstPartyCookieEnabled)
    }
}
