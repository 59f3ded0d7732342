package com.dorririx.platform.rsdk

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.banner_ads_impl.container.BannerAdBottomSheetFragment
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.libWebApi.bridge.jsbridge.BannerAdJsBridge
import com.dorririx.libWebApi.bridge.jsbridge.LiveJsBridge
import com.dorririx.core.util.LiveDeeplinkUtil
import com.dorririx.platform.live.page.data.dataclass.LivePageArgument
import com.dorririx.platform.live.page.presentation.fragment.LivePageFragment
import com.dorririx.platform.rsdk.fragment.LiveWebFragment
import com.dorririx.platform.share.GenericShareFragment
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live web tab in a plain host activity (its host, glance's live tab, is not built): the page and its JS bridges, a stream link opening the live page. */
@RunWith(RobolectricTestRunner::class)
class LiveWebFragmentTest : AppStartTest() {
    @Test
    fun loadsThePageAndOpensWhatItsBridgesAsk() {
        waitFor { GlobalContext.getOrNull() }
        // The live modules read the preferences of the application their start stored.
        AppContextHolder.application.getSharedPreferences("live_login", 0).edit().putString("uid", "u7").putString("uname", "Asha").commit()
        val base = LiveBackendStandIn.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = LiveWebFragment().apply { arguments = Bundle().apply { putString("webUrl", "$base/live/web?user={userId}") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val web = shadowOf(page.requireView().findViewById<android.webkit.WebView>(com.selrofen.R.id.liveWebView))
        assertEquals("$base/live/web?user=u7", web.lastLoadedUrl)

        // The page's share click opens the share sheet in the tab's container, for the signed-in user.
        (web.getJavascriptInterface("LiveBridge") as LiveJsBridge).onShareClick("t.png", "s1", "101", "{\"tab\":\"web\"}")
        val share = waitFor { page.childFragmentManager.fragments.filterIsInstance<GenericShareFragment>().firstOrNull() }
        assertEquals("u7", share.requireArguments().getString("uid"))
        assertEquals(101, share.requireArguments().getInt("share_type"))

        // A banner ad's link opens in a bottom sheet with its URL.
        (web.getJavascriptInterface("BannerAdBridge") as BannerAdJsBridge).openWebViewBottomSheet("https://ads.example/x")
        val sheet = waitFor { page.childFragmentManager.fragments.filterIsInstance<BannerAdBottomSheetFragment>().firstOrNull() }
        assertEquals("https://ads.example/x", sheet.requireArguments().getString("container_url"))

        // A stream link in the page opens that stream's live page over the tab.
        (web.getJavascriptInterface("LiveBridge") as LiveJsBridge).onLinkClick("$base/watchlive/s35-live-1", null)
        val live = waitFor { page.childFragmentManager.fragments.filterIsInstance<LivePageFragment>().firstOrNull() }
        assertEquals(LiveDeeplinkUtil.getStreamFeedUrl("s35-live-1"),
            live.requireArguments().getParcelable<LivePageArgument>("live_intent_arg")!!.request!!.url)
    }
}
