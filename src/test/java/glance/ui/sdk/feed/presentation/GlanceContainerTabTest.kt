package glance.ui.sdk.feed.presentation

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.nativead.NativeAd
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.internal.sdk.config.mobileads.AdPlacementConfig
import glance.internal.sdk.config.mobileads.AdPlacementDisplayConfig
import glance.internal.sdk.config.mobileads.AdPlacementRequestConfig
import glance.mobile.ads.analytics.AdAnalytics
import glance.mobile.ads.gma.nativeads.GmaNativeAd
import glance.mobile.ads.gma.nativeads.GmaNativeAdController
import glance.mobile.ads.model.AdPlacement
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.openFeedAt
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The highlights tab (GlanceContainerFragment), opened in the highlights screen as its tab pager
 * (BubblesPagerAdapter) makes it, with the home feed's source: its pager shows the stored glances' pages, the first
 * glance's title, and a swipe the next; a refreshed overlay ad releases the one it replaces. Own sandbox: this app's start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.feed.presentation.glancecontainertab"])
class GlanceContainerTabTest : AppStartTest() {

    @Test
    fun tabShowsTheStoredGlancesPages() {
        val feed = openFeedAt("g-101")
        val source = FeedSource.fromValue(FeedSource.HOME_FEED_ID, "")
        val tab = GlanceContainerFragment().apply { arguments = Bundle().apply { putString("extra.source", source.value) } }
        feed.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "highlights").commitNow()

        val pager = tab.requireView().findViewById<ViewPager2>(R.id.viewPager)
        fun title() = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            tab.childFragmentManager.findFragmentByTag("f${pager.currentItem}")?.view
                ?.findViewById<TextView>(R.id.article_glance_title)?.text?.toString()
        }
        assertEquals("Morning headlines", title())
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.height * 0.6f)
        pager.endFakeDrag()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Match highlights", title())

        // A refreshed overlay ad releases the one it replaces, which its controller no longer keeps.
        val overlay = GmaNativeAdController(feed, AdPlacementConfig("hl_overlay", AdPlacementDisplayConfig(null, null, null, false),
            AdPlacementRequestConfig(0, false, false, null, false), null, emptyList(), emptyList(), null), AdAnalytics(tab.analytics), Dispatchers.IO, false)
        tab.gmaNativeAdManager.controllers[AdPlacement.HL_OVERLAY] = overlay
        val destroyed = mutableListOf<String>()
        fun show(id: String) = GmaNativeAd(id, feed, object : NativeAd() {
            override fun getHeadline() = id; override fun getBody() = ""; override fun getCallToAction() = ""
            override fun getMediaContent() = null; override fun getResponseInfo() = null
            override fun destroy() { destroyed += id }
        }, null, false, false, null).also { overlay.adsById[id] = it; overlay.loadedAd = it; tab.showStickyNativeAds() }
        show("gma_1"); show("gma_2")
        assertEquals(listOf("gma_1") to setOf("gma_2"), destroyed to overlay.adsById.keys)
    }
}
