package glance.ui.sdk.fragment

import com.selrofen.storedAnalyticsEvents
import android.os.Looper
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.backend.BackendStandIn
import glance.render.sdk.GlanceWebView
import glance.sdk.feature_registry.FeatureOption
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.R
import glance.ui.sdk.model.NavigationTab
import glance.ui.sdk.fetchedConfig
import glance.ui.sdk.openFeedAt
import glance.ui.sdk.pickTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dynamic web (sports) tab, the fetched config's sports tab picked in the highlights screen's tab bar: its web
 * view loads the tab's page from the backend stand-in, and the page's dynamic-web bridge answers while the page is on the
 * config's whitelist; a deep link for the web tabs loads in it unless it is the tab's own page (a glance://sports link
 * through the screen's sports strategy);
 * leaving the tab logs its visit. Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.fragment.dynamicwebtab"])
class DynamicWebTabTest : AppStartTest() {

    @Test
    fun tabLoadsItsPageAndItsBridgeAnswers() {
        // The config fetch (job 52111391) stores the config's tabs, whose sports tab has its page.
        fetchedConfig()
        val feed = openFeedAt("g-101")
        val tabUrl = BackendStandIn.start() + "sports"
        val tabs = feed.tabInfoProvider.tabs
        val tab = pickTab(feed, tabs.indexOf(NavigationTab.SportsTab)) as DynamicWebFragment

        val webView = tab.requireView().findViewById<GlanceWebView>(R.id.web_tab_view)
        assertEquals(tabUrl, waitFor { shadowOf(webView).lastLoadedUrl })

        // the page calls the bridge as WebView does: the @JavascriptInterface method by reflection
        val bridge = waitFor { shadowOf(webView).getJavascriptInterface("GlanceDynamicWebInterface") }
        fun sessionId() = bridge.javaClass.getMethod("getTabSessionId").invoke(bridge)
        assertEquals(tab.sessionId, sessionId()) // the fetched config whitelists the stand-in's pages
        val otherHost = FeatureOption.ObjectOption.INSTANCE.apply { value = "[\"example.com\"]" }
        waitFor { GlobalContext.getOrNull()?.getOrNull<FeatureRegistry>() }.applyEvent("whitelisted.web.url", otherHost)
        assertEquals("", sessionId()) // a page the config does not trust gets nothing

        // the feed's deep link for the tabs: the tab's own page (with a trailing slash) stays, another page loads
        tab.bubbleViewModel.deepLinkUrl.value = "$tabUrl/"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(tabUrl, shadowOf(webView).lastLoadedUrl)
        val deepLink = BackendStandIn.start() + "webpeek/g-101"
        feed.sportsTabDeepLinkStrategy.value.matches("sports", "glance://sports?url=" + android.net.Uri.encode(deepLink))
        assertEquals(deepLink, waitFor { shadowOf(webView).lastLoadedUrl.takeIf { it == deepLink } })

        // the pager moves off the tab: its visit is logged under the tab's event with the tab's extras
        pickTab(feed, tabs.indexOf(NavigationTab.ProfileTab))
        waitFor { storedAnalyticsEvents().firstOrNull { it.first == "sports_web_tab_visited" && "Sports" in it.second } }
    }

}
