/*
 * One Robolectric test: it starts the SDK with Glance on, runs the config fetch, and waits until
 * the live PWA endpoint is stored. It then checks the live PWA screen's web view loads exactly
 * that endpoint.
 */
package glance.ui.sdk.activity

import android.content.Context
import android.provider.Settings
import android.webkit.WebView
import android.widget.FrameLayout
import com.selrofen.AppStartTest
import com.selrofen.runConfigFetchJob
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.sdk.GlanceSdkRegistry
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureState
import glance.sdk.feature_registry.ObserverRegistry
import glance.ui.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The fetched config's live PWA endpoint (the backend's live page) is what the live PWA screen shows once the SDK is up with Glance on. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c9pwa"])
class LivePwaActivityTest : AppStartTest() {
    /**
     * The test application; its preferences are what the registry below reads.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheConfiguredLivePage() {
        // Turns Glance on, so the SDK start can proceed to the enabled state.
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        // The fetch stores the config, including the live endpoint, for the registry below to
        // read.
        runConfigFetchJob()
        // The expected endpoint is the backend's base address followed by live/.
        val endpoint = BackendStandIn.start() + "live/"
        // A separate registry over the same glance_ui_sdk preferences, built with
        // FeatureState(false) and an empty observer map, reads what the fetch stored.
        val flags = FeatureRegistry(app.getSharedPreferences("glance_ui_sdk", Context.MODE_PRIVATE), FeatureState(false), ObserverRegistry(emptyMap()))
        // The fetched value lands asynchronously, so the endpoint's default value is polled until
        // it matches.
        waitFor { flags.featureLivePwaEndpoint.defaultValue == endpoint }
        val activity = Robolectric.buildActivity(LivePwaActivity::class.java).setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.fragmentContainer)
        // The screen adds its web view to the container later, so the first child is polled until
        // it is a WebView.
        val webView = waitFor { container.getChildAt(0) as? WebView }
        assertEquals(endpoint, shadowOf(webView).lastLoadedUrl)
    }
}
