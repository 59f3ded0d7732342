package glance.ui.sdk.bubbles.views.glance.fragments

import com.selrofen.storedAnalyticsEvents
import android.content.Context
import com.selrofen.AppStartTest
import com.selrofen.runConfigFetchJob
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.render.sdk.GlanceWebView
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureState
import glance.sdk.feature_registry.ObserverRegistry
import glance.ui.sdk.R
import glance.ui.sdk.model.NavigationTab.LiveTab
import glance.ui.sdk.model.NavigationTab.ProfileTab
import glance.ui.sdk.bubbles.views.ActionDialogFragment
import glance.ui.sdk.openFeedAt
import glance.ui.sdk.pickTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The highlights' live tab, picked in the highlights screen's tab bar (the pager's LiveFragment, Attached
 * through FragmentStateAdapterFactory): its web view loads the live PWA endpoint the fetched config
 * published (the backend stand-in's live page), and the page's call to action, through its navigation bridge once
 * the page is on the config's whitelist, opens the CTA sheet; leaving the tab logs its visit. Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.bubbles.views.glance.fragments.livetab"])
class LiveTabTest : AppStartTest() {

    @Test
    fun liveTabLoadsTheLiveEndpointAndItsCtaOpensTheSheet() {
        val app = RuntimeEnvironment.getApplication()
        val endpoint = BackendStandIn.start() + "live/"
        val flags = FeatureRegistry(app.getSharedPreferences("glance_ui_sdk", Context.MODE_PRIVATE), FeatureState(false), ObserverRegistry(emptyMap()))
        val feed = openFeedAt("g-101") {
            runConfigFetchJob()
            waitFor { flags.featureLivePwaEndpoint.defaultValue == endpoint }
            Unit
        }

        // the live tab picked in the screen's tab bar: the pager makes LiveFragment and shows it (Attached)
        val tab = pickTab(feed, feed.tabInfoProvider.tabs.indexOf(LiveTab)) as LiveFragment
        val webView = tab.requireView().findViewById<GlanceWebView>(R.id.live_view)
        assertEquals(endpoint, waitFor { shadowOf(webView).lastLoadedUrl })

        // the page calls its bridge as WebView does (the @JavascriptInterface method by reflection); the fetched config trusts it
        val bridge = waitFor { shadowOf(webView).getJavascriptInterface("GlanceNavigationInterface") }
        val ctaUrl = BackendStandIn.start() + "webpeek/g-104"
        bridge.javaClass.getMethod("openCtaUrl", String::class.java, Boolean::class.java, String::class.java, Float::class.java)
            .invoke(bridge, ctaUrl, false, null, 0.6f)
        val sheet = waitFor { tab.childFragmentManager.findFragmentByTag("ActionBottomFragmentLiveFragment") as? ActionDialogFragment }
        assertEquals(ctaUrl, sheet.requireArguments().getString("cta.url"))

        // another tab picked, the pager moves off the tab (Detached): its visit is logged as the live page's open event
        pickTab(feed, feed.tabInfoProvider.tabs.indexOf(ProfileTab))
        waitFor { storedAnalyticsEvents().firstOrNull { it.first == "live_event" && "pwa_app_open" in it.second && "liveCta" in it.second } }

        // a glance://live link (the screen's live strategy, then BubblesActivity's observer) loads its page in the live tab
        val link = BackendStandIn.start() + "webpeek/g-101"
        val live = pickTab(feed, feed.tabInfoProvider.tabs.indexOf(LiveTab)).requireView().findViewById<GlanceWebView>(R.id.live_view)
        feed.liveTabDeepLinkStrategy.value.matches("live", "glance://live?url=" + android.net.Uri.encode(link))
        assertEquals(link, waitFor { shadowOf(live).lastLoadedUrl.takeIf { it == link } })
    }

}
