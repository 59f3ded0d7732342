package glance.mobile.ads.gma

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.selrofen.AppStartTest
import com.selrofen.app.utils.GlanceAppUtils
import com.selrofen.waitFor
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.config.GlanceConfig
import glance.internal.sdk.config.PreferencesGlanceConfigStore
import glance.sdk.GlanceSdkRegistry
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A start after a config fetch that turned Google Mobile Ads on with the SDK ("iwgs") initialises it (the stand-in).
 * The SDK is started by hand (plain Application) so that the fetched config is stored first; own sandbox. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["glance.mobile.ads.b13"])
class GoogleAdsStartTest : AppStartTest() {
    @Test
    fun startWithFetchedAdsConfigInitialisesGoogleAds() {
        val app = RuntimeEnvironment.getApplication()
        val fetched = jacksonObjectMapper().readValue(
            """{"mobileAdsConfig":{"enabled":true,"sdks":{"gma":{"enabled":true,"iwgs":true}},"plms":[]}}""", GlanceConfig::class.java)
        PreferencesGlanceConfigStore(app.getSharedPreferences("glance_sdk", Context.MODE_PRIVATE)).setConfig(fetched)
        // The phone is on Wi-Fi x.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        Logger.plant(Logger.DebugTree())
        GlanceAppUtils.initializeGlanceSdk(app) {}
        waitFor { GlanceSdkRegistry.isInitialized() }
        waitFor { ShadowLog.getLogs().any { it.msg == "GoogleAds initialized!" } }
    }
}
