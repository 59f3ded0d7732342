/*
 * One Robolectric test: it turns Glance on, waits for the SDK, opens the rewards screen with an
 * intent naming a page, then drives the page's coin bridge back call.
 */
package glance.ui.sdk.activity

import android.content.Intent
import android.provider.Settings
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.render.sdk.CoinRewardJsBridge
import glance.render.sdk.GlanceWebView
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Once the SDK is up the rewards screen shows the page its link names, with its bridges; the page's back leaves the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c13reward"])
class GlanceRewardActivityTest : AppStartTest() {
    /**
     * The test application. It supplies the content resolver and the intent's context.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheRewardsPageAndItsBackLeaves() {
        // Glance is switched on through this system setting before the SDK wait.
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val page = "https://rewards.example/coins"
        // The menu URI extra names the page to load, and the source extra gives menu as the
        // origin.
        val intent = Intent(app, GlanceRewardActivity::class.java).putExtra("glance.menu.uri", page).putExtra("glance.reward.source", "menu")
        val activity = Robolectric.buildActivity(GlanceRewardActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<GlanceWebView>(R.id.reward_view)
        // The page loads once the SDK is up, so the last loaded URL is polled.
        assertEquals(page, waitFor { shadowOf(webView).lastLoadedUrl })
        // The bridge is cast to CoinRewardJsBridge so the test can call its back handler directly,
        // the way the page would.
        val coins = waitFor { shadowOf(webView).getJavascriptInterface("GlanceRewards") } as CoinRewardJsBridge
        assertTrue(shadowOf(webView).getJavascriptInterface("PreferencesStore") != null)
        coins.onBackPressed()
        // Finishing may happen on a later pass, so isFinishing is polled rather than asserted
        // once.
        waitFor { activity.isFinishing }
    }
}
