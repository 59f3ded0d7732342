/*
 * Binds one banner under Robolectric with an analytics manager that records events, then checks in
 * order: the delayed page load, the single impression event, and the slot hiding once the page
 * reports no fill.
 */
package com.dorririx.banner_ads_impl

import android.app.Activity
import android.os.Looper
import android.view.View
import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.data.events.CustomEvent
import com.dorririx.bannerads_api.BannerAdsView
import com.dorririx.bannerads_api.data.AdsConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A banner slot loads the configured ad page and, while the page fills no ad, stays hidden. */
@RunWith(RobolectricTestRunner::class)
class BannerAdImplTest {
    @Test
    fun slotAsksTheAdPageAndStaysHiddenWithNoFill() {
        val events = mutableListOf<CustomEvent>()
        // Only the CustomEvent overload records anything and the other overload drops its event,
        // so the impression check sees custom events alone.
        val banner = BannerAdImpl(object : AnalyticsManager {
            override fun logEvent(event: CustomEvent) { events += event }
            override fun logEvent(event: com.dorririx.core.analytics.AnalyticsEvent) {}
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val slot = BannerAdsView(activity, null)
        activity.setContentView(slot)

        banner.bind(slot, AdsConfig(adUrl = "https://ads.example/banner?slot=shop", delayMillis = 10), null, "shop")
        // The config asks for a 10 ms delay, so idling the main looper for 20 ms lets the posted
        // load run. The container's last loaded URL is then the configured one, unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        assertEquals("https://ads.example/banner?slot=shop", shadowOf(slot.bannerAdContainer).lastLoadedUrl)
        assertEquals(listOf("impression"), events.map { it.name })

        // Drives the page's callback directly. Its effect is posted, so the looper is idled before
        // the slot's visibility and the flow are read.
        banner.jsHost!!.onAdStateChanged(false) // the page reports no ad filled
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, slot.visibility)
        assertNull(banner.bannerAdsFlow.value)
    }
}
