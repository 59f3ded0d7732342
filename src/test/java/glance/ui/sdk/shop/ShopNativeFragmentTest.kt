package glance.ui.sdk.shop

import com.selrofen.AppStartTest
import com.selrofen.waitFor
import com.shop.backend.ShopBackendStandIn
import com.shop.injector.network.MockDataConfig
import com.shop.navigation.ShopMainFragment
import com.shop.navigation.frames
import com.shop.navigation.texts
import glance.backend.BackendStandIn
import glance.render.sdk.GlanceWebView
import glance.sdk.commons.Listener
import glance.ui.sdk.R
import glance.ui.sdk.activity.home.ShopFragment
import glance.ui.sdk.openFeedAt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Glance's native shop tab, opened in the highlights screen as a tab is (added, then Attached): it starts the
 * shop (ShopKoinInjector) and shows ShopMainFragment, which lists the shop stand-in's products; a link the shop
 * hands back opens the web shop page (ShopFragment) over it, loading that link; back on its first page closes it.
 * Own sandbox: this app's start is the SDK start (after VideoFeedFragmentTest in the shared one, the feed's SDK start
 * timed out).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.shop.shopnativefragment"])
class ShopNativeFragmentTest : AppStartTest() {

    @Test
    fun tabShowsTheShopAndALinkOpensItsWebPage() {
        System.setProperty(MockDataConfig.BASE_URL_PROPERTY, ShopBackendStandIn.start())
        val feed = openFeedAt("g-101")
        val tab = ShopNativeFragment()
        feed.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "shopNative").commitNow()
        tab.subscribe(Listener.Attached)
        frames(feed) { "Linen shirt" in texts(feed.window.decorView) }

        val main = tab.childFragmentManager.fragments.filterIsInstance<ShopMainFragment>().single()
        val link = BackendStandIn.start() + "webpeek/g-104"
        main.onLinkClicked!!.invoke(link, false)
        val page = waitFor { tab.childFragmentManager.fragments.filterIsInstance<ShopFragment>().firstOrNull()?.view }
        assertEquals(link, waitFor { shadowOf(page.findViewById<GlanceWebView>(R.id.webView)).lastLoadedUrl })

        // back on the link's first page closes it: the shop is left alone on the tab
        feed.onBackPressedDispatcher.onBackPressed()
        waitFor { tab.childFragmentManager.fragments.none { it is ShopFragment } }
        assertEquals(listOf(main), tab.childFragmentManager.fragments)
    }
}
