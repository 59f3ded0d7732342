/*
 * Builds the shop tab end to end. It points the mock network config at the address
 * ShopBackendStandIn.start returns, starts the shop's Koin graph for user u-1, saves a config
 * whose banner URL holds placeholders, and adds ShopMainFragment to a plain activity. Because the
 * slot loads its page only after asynchronous work, frames keeps advancing the looper and drawing
 * the window until the view tree holds a BannerAdsView whose container has loaded a URL.
 */
package com.dorririx.banner_ads_impl

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dorririx.bannerads_api.BannerAdsView
import com.shop.backend.ShopBackendStandIn
import com.shop.config.api.data.ConfigData
import com.shop.config.api.data.ConfigResponse
import com.shop.config.api.useCase.ConfigUseCase
import com.shop.injector.AppConfig
import com.shop.common.api.koin.IsolatedKoinContext
import com.shop.injector.ShopKoinInjector
import com.shop.injector.network.MockDataConfig
import com.shop.navigation.CoponaData
import com.shop.navigation.ShopMainFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The shop tab's bottom banner as the program joins it (the shop's Koin graph binds BannerAdImpl as the tab's
 * BannerAdPresenter): with the stored config's banner settings the slot loads the ad page, its placeholders filled,
 * and while the page fills no ad the slot stays hidden. Own sandbox: the shop's Koin context starts fresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorririx.banner_ads_impl.e8"])
class ShopBannerSlotTest {
    @Test
    fun shopTabBannerLoadsTheConfiguredAdPageAndStaysHiddenUnfilled() {
        // The property is set before Koin starts, so it is already in place when the graph is
        // built.
        System.setProperty(MockDataConfig.BASE_URL_PROPERTY, ShopBackendStandIn.start())
        ShopKoinInjector.initiateKoin(RuntimeEnvironment.getApplication(), AppConfig("u-1"))
        // The placeholders are escaped so that Kotlin leaves them as literal text. The user u-1
        // here matches the one given to AppConfig.
        IsolatedKoinContext.koin.get<ConfigUseCase>().saveConfig(ConfigResponse(ConfigData(
            bannerAdsUrl = "https://ads.example/banner?v=\$BUILD_VERSION&uid=\$USER_ID&gpid=\$GPID",
            bannerAdsPlacementId = "shop_bottom"
        )))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ShopMainFragment().apply {
            arguments = Bundle().apply { putParcelable("coponaData", CoponaData("gp-1", "act-1", "u-1")) }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val slot = frames(activity) { find(activity.window.decorView)?.takeIf { shadowOf(it.bannerAdContainer).lastLoadedUrl != null } }
        val url = shadowOf(slot.bannerAdContainer).lastLoadedUrl
        // Only the prefix up to gpid= is checked, because the test does not fix the GPID value.
        // The check for a '$' catches any placeholder left unfilled.
        assertTrue(url, url.startsWith("https://ads.example/banner?v=1&uid=u-1&gpid=") && '$' !in url)
        assertEquals(View.GONE, slot.visibility)
    }

    private fun find(view: View): BannerAdsView? = when (view) {
        is BannerAdsView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun <T : Any> frames(activity: FragmentActivity, done: () -> T?): T {
        val decor = activity.window.decorView
        // Each side is at least one pixel, because a bitmap cannot be created empty before the
        // window has been laid out.
        val canvas = Canvas(Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888))
        // Runs up to 500 rounds of 50 ms looper time plus 20 ms of real sleep, so work on other
        // threads can finish. Draw failures are ignored, and the first non-null result from done
        // ends the wait.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runCatching { decor.draw(canvas) }
            done()?.let { return it }
            Thread.sleep(20)
        }
        error("no banner slot loaded")
    }
}
