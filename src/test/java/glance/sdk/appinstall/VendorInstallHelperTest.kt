package glance.sdk.appinstall

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.heytap.market.MarketStandIn
import com.selrofen.AppStartTest
import com.selrofen.installMarketStandIn
import com.selrofen.waitFor
import glance.appinstall.sdk.AppInstallAnalytics
import glance.content.sdk.model.AppCta
import glance.content.sdk.model.AppMeta
import glance.internal.content.sdk.ContentInjectorHolder
import glance.sdk.GlanceSdkRegistry
import glance.sdk.appinstall.oaps.OapsEventReceiver
import glance.sdk.appinstall.oaps.OapsIntermediateActivity
import glance.ui.sdk.SdkInjector
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The vendor install helper that the start hands the UI SDK (without the market: the fallback link) opens the market's dialog through OapsIntermediateActivity
 * with its own OAPS link, and its OapsEventReceiver turns the market's reports into the screen's events until the dialog hides. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.sdk.appinstall.b11"])
class VendorInstallHelperTest : AppStartTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun oapsReceivers() = shadowOf(app).registeredReceivers.count { it.broadcastReceiver is OapsEventReceiver }

    @Test
    fun marketReportsReachTheHelperUntilTheDialogHides() {
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && SdkInjector.injector != null }
        val helper = SdkInjector.getInjector().appInstallAnalytics as RealmeAppInstallUtils
        val seen = mutableListOf<String>()
        helper.sink = object : AppInstallAnalytics.Sink {
            override fun redirect(intent: Intent) { seen += "redirect ${intent.data}" }
            override fun trackEvent(event: String, value: String?, params: String?) {
                seen += "$event ${JSONObject(params!!).getLong("conf_attempts")}"
            }
            override fun onConfirmationToast(appMeta: AppMeta?, isShow: Boolean, message: String?) { seen += "toast ${appMeta?.packageName} $isShow $message" }
        }
        val cta = AppCta(null, "com.example.vendor", AppMeta().apply {
            packageName = "com.example.vendor"; appName = "Vendor Game"; fallBackUrl = "https://www.example.com/vendor" })

        // The lock screen's activity asks (the UI SDK's screen that would call it is not built).
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val config = ContentInjectorHolder.getInjector().configApi.get()
        // Without the market (or one older than the config's version code) the helper hands the screen the app's fallback link.
        helper.handleAppInstall(cta, screen, config, "g-101", "imp-1")
        assertEquals(listOf("redirect https://www.example.com/vendor"), seen)
        assertEquals(0, oapsReceivers())
        seen.clear()

        installMarketStandIn()
        helper.handleAppInstall(cta, screen, config, "g-101", "imp-1")
        val open = shadowOf(app).nextStartedActivity
        assertEquals(OapsIntermediateActivity::class.java.name, open.component!!.className)
        assertEquals("com.example.vendor", open.getStringExtra("pkg_name"))
        assertEquals(1, oapsReceivers())
        Robolectric.buildActivity(OapsIntermediateActivity::class.java, open).create()
        val dialog = shadowOf(app).nextStartedActivity
        assertEquals("com.example.vendor", dialog.data!!.getQueryParameter("pkg"))
        assertEquals(app.packageName, dialog.data!!.getQueryParameter("enter_id"))
        Robolectric.buildActivity(MarketStandIn::class.java, dialog).create()
        waitFor { seen.size >= 2 }

        app.sendBroadcast(Intent("com.lock.screen.hide.ui").setPackage(app.packageName))
        waitFor { oapsReceivers() == 0 }
        assertEquals(listOf("onFocus_show 0", "toast com.example.vendor false null", "onFocus_hide 0"), seen)
    }
}
