package glance.ui.sdk.activity.home

import android.net.Uri
import android.view.View
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import com.shop.backend.ShopBackendStandIn
import glance.backend.BackendStandIn
import glance.internal.sdk.commons.BatterySaverConfig
import glance.render.sdk.GlanceWebView
import glance.render.sdk.config.AppPreferences
import glance.render.sdk.jsBridge.bridges.impl.ShopJsBridgeImpl
import glance.ui.sdk.R
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.bubbles.views.ActionDialogFragment
import glance.ui.sdk.fetchedConfig
import glance.ui.sdk.model.NavigationTab.ShopTab
import glance.ui.sdk.navigation.TabInfoProviderImpl
import glance.ui.sdk.openFeedAt
import glance.ui.sdk.pickTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The web shop tab. The fetched config turns the shop tab on with its page (TabInfoProviderImpl's tabs then
 * put ShopTab, its meta holding the URL); the tab picked in the highlights screen's bar, the pager's ShopFragment
 * loads that page in its web view with the shop bridge ("GlanceTabInterface") on it; the page's call to action
 * (GlanceNavigationInterface.openCtaUrl) opens the CTA sheet over the tab (ShopFragment.handleCtaUrl), and the page
 * hears the in-app keyboard's height. Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.home.shoptab"])
class ShopTabTest : AppStartTest() {

    @Test
    fun shopTabLoadsTheConfiguredPage() {
        val app = RuntimeEnvironment.getApplication()
        val flags = fetchedConfig()
        val shopUrl = ShopBackendStandIn.start() + "shoptab/web"
        val config = SdkInjector.getInjector().configValues as AppPreferences
        val tabs = TabInfoProviderImpl(flags, BatterySaverConfig(app, flags), config) { false }
        assertTrue(ShopTab in tabs.tabs)
        assertEquals(shopUrl, ShopTab.meta.webUrl)

        // the shop tab picked in the highlights screen's tab bar: the pager makes and shows ShopFragment
        val feed = openFeedAt("g-101")
        val shop = pickTab(feed, feed.tabInfoProvider.tabs.indexOf(ShopTab)) as ShopFragment

        val webView = shop.requireView().findViewById<GlanceWebView>(R.id.webView)
        assertEquals(shopUrl, waitFor { shadowOf(webView).lastLoadedUrl })
        assertTrue(shadowOf(webView).getJavascriptInterface("GlanceTabInterface") is ShopJsBridgeImpl)

        // the page's call to action (the fetched config trusts the page) opens the CTA sheet over the tab
        val bridge = shadowOf(webView).getJavascriptInterface("GlanceNavigationInterface")
        val ctaUrl = BackendStandIn.start() + "cta/g-104"
        bridge.javaClass.getMethod("openCtaUrl", String::class.java, Boolean::class.java, String::class.java, Float::class.java)
            .invoke(bridge, ctaUrl, false, null, 0.6f)
        val sheet = waitFor { shop.childFragmentManager.findFragmentByTag("ActionBottomFragmentShopFragment") as? ActionDialogFragment }
        assertEquals(ctaUrl, sheet.requireArguments().getString("cta.url"))
        // not asked to hide its header, the sheet shows it (the page's address)
        assertEquals(View.VISIBLE, waitFor { sheet.view?.findViewById<View>(R.id.webview_header) }.visibility)

        // a tap on one of the page's text fields (ShopTouchListener): the page hears what the in-app keyboard covers
        shop.sendKeyboardHeightToWebView()
        waitFor { shadowOf(webView).lastEvaluatedJavascript == "setKeyboardHeight(0)" }

        // a glance://shop link (the screen's shop strategy, then BubblesActivity's observer) loads its page in the tab
        val link = ShopBackendStandIn.start() + "shoptab/web?p=2"
        feed.shopTabDeepLinkStrategy.value.matches("shop", "glance://shop?url=" + Uri.encode(link))
        assertEquals(link, waitFor { shadowOf(webView).lastLoadedUrl.takeIf { it == link } })
    }
}
