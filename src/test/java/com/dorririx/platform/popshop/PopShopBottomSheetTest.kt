/*
 * Each test adds PopShopBottomSheet as a plain fragment to a FragmentActivity, with or without a
 * PopShopBottomSheetArgument under "pop_shop_arg". It then inspects the sheet's WebView through
 * Robolectric's shadow: the loaded URL, JavaScript, the buy-now cookie, the "navBridge" JavaScript
 * interface, and the WebViewClient's URL handling. Without the argument, the sheet finishes its
 * activity during the commit itself.
 */
package com.dorririx.platform.popshop

import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.platform.LiveStandInTest
import com.dorririx.platform.R
import com.dorririx.platform.popshop.domain.model.PopShopBottomSheetArgument
import com.dorririx.platform.popshop.presentation.PopShopBottomSheet
import com.dorririx.platform.web.bridge.NavBridge
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The store sheet (nothing in the tree opens it; it finishes its activity once hidden): in a plain activity with its
 * `pop_shop_arg`, it loads the store page of the live stand-in, hands a buy-now pick to the page through cookies, and
 * the page's nav bridge closes it.
 */
@RunWith(RobolectricTestRunner::class)
class PopShopBottomSheetTest : LiveStandInTest() {
    @Test
    fun loadsTheStorePageAndClosesWhenThePageAsks() {
        waitFor { GlobalContext.getOrNull() }
        // The store URL points at the page on the backend started by LiveBackendStandIn.start().
        val url = "${LiveBackendStandIn.start()}/live/store/v1/page?stid=s1"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = PopShopBottomSheet().apply {
            arguments = Bundle().apply { putParcelable("pop_shop_arg", PopShopBottomSheetArgument(url, "s1", "c1", "v9", "2", true)) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()

        val view = sheet.requireView().findViewById<WebView>(R.id.webView)
        // The shadow records the last loaded URL and the JavaScript interfaces added to the
        // WebView.
        val web = shadowOf(view)
        assertEquals(url, web.lastLoadedUrl)
        assertTrue(view.settings.javaScriptEnabled)
        // getCookie returns null when the domain has no cookies; orEmpty turns that into a failed
        // contains instead of an exception.
        assertTrue(CookieManager.getInstance().getCookie(".shop.example").orEmpty().contains("buyNowVariantId=v9"))

        (web.getJavascriptInterface("navBridge") as NavBridge).dismiss()
        // Calling the bridge's dismiss directly, as the page would, must end with the activity
        // finishing.
        waitFor { activity.isFinishing }
    }

    @Test
    fun aSheetWithoutAStoreUrlClosesAndStops() {
        // The controller is kept so the lifecycle can be driven after the sheet has finished the
        // activity.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, PopShopBottomSheet()).commitNow()
        // The activity is already finishing right after commitNow, with no looper idling in
        // between.
        assertTrue(controller.get().isFinishing)
        // Moving the finishing activity through pause and stop runs the sheet's own callbacks
        // without a store URL; the test passes if none of them throws.
        controller.pause().stop()
    }

    @Test
    fun aMalformedIntentLinkOnTheStorePageOpensNothing() {
        waitFor { GlobalContext.getOrNull() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = PopShopBottomSheet().apply {
            arguments = Bundle().apply { putParcelable("pop_shop_arg", PopShopBottomSheetArgument("${LiveBackendStandIn.start()}/live/store/v1/page?stid=s1", "s1", "c1", "v9", "2", true)) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()

        val view = sheet.requireView().findViewById<WebView>(R.id.webView)
        // false means the client did not take over this intent link, so nothing is launched from
        // it.
        assertFalse(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "intent://store#Intent;scheme=shop;X.id=9;end"))
    }
}
