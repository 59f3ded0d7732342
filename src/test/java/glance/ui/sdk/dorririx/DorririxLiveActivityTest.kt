/*
 * Each test switches glance on through the system setting and polls until the SDK registry reports
 * it initialized and enabled, then seeds the "live_remote_config" preferences and builds
 * DorririxLiveActivity with Robolectric. Both tests poll for the activity's tabFragment and read
 * the live pager's child fragments through pageIn. The first test drives the activity's back-press
 * dispatcher against the web page's history. The second test drives volume through the tab's
 * bubbleViewModel and the activity's key handler, and reads the result from the activity-scoped
 * player controller.
 */
package glance.ui.sdk.dorririx

import android.provider.Settings
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import com.dorririx.common.live.hls.LiveHlsConfig
import android.webkit.WebView
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.platform.explore.ui.fragment.ExploreLiveSectionFragment
import com.dorririx.platform.rsdk.fragment.LiveWebFragment
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.dorririx.ui.DorririxLiveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.fragment.app.Fragment
import com.dorririx.platform.live.page.presentation.fragment.LivePagerFragment
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The live tab's screen, behind Glance's switch, shows the live page the live settings name in glance's live tab. */
@RunWith(RobolectricTestRunner::class)
// Own sandbox: this app's start is the SDK start.
@Config(instrumentedPackages = ["glance.ui.sdk.dorririx.c8live"])
class DorririxLiveActivityTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Mode 0 is Context.MODE_PRIVATE; every test clears this file before writing, so only the keys
     * it sets are present when the activity reads them.
     */
    private fun liveSettings() = AppContextHolder.application.getSharedPreferences("live_remote_config", 0)

    /** The pages of the live container's tab pager in glance's live tab. */
    private fun pageIn(tab: Fragment) = tab.childFragmentManager.fragments.filterIsInstance<LivePagerFragment>()
        .flatMap { it.childFragmentManager.fragments }

    /**
     * Must run before the activity is built: the live tab is only checked once the registry
     * reports glance enabled.
     */
    private fun glanceOn() {
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
    }

    @Test
    fun showsTheWebTabAndHandsItTheBackPress() {
        glanceOn()
        val base = LiveBackendStandIn.start()
        // commit() writes synchronously, so the web-tab flag and URL are stored before the
        // activity below reads them.
        liveSettings().edit().clear().putBoolean("live.web.tab.enabled", true).putString("live.web.tab.url", "$base/live/web").commit()
        val activity = Robolectric.buildActivity(DorririxLiveActivity::class.java).setup().get()
        // The lambda yields null until the tab fragment is attached; the test uses what waitFor
        // hands back as the tab.
        val tab = waitFor { activity.tabFragment }
        // The web fragment can already sit in the pager before its view exists; the takeIf keeps
        // polling until requireView on the next line cannot throw.
        val page = waitFor { pageIn(tab).filterIsInstance<LiveWebFragment>().firstOrNull()?.takeIf { it.view != null } }
        val web = page.requireView().findViewById<WebView>(com.selrofen.R.id.liveWebView)
        // The shadow records the last URL passed to the WebView, so this proves the page loaded
        // the URL from the settings.
        assertEquals("$base/live/web", shadowOf(web).lastLoadedUrl)

        // With web history, back goes back in the page and the screen stays.
        shadowOf(web).pushEntryToHistory("$base/live/web")
        // Two entries give the WebView a page to go back to, so the first back press is expected
        // to stay inside the page.
        shadowOf(web).pushEntryToHistory("$base/live/web/next")
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        // goBackInvocations counts calls to goBack, so exactly one back step was taken in the
        // page.
        assertEquals(1, shadowOf(web).goBackInvocations)
        // Without, the screen closes.
        activity.onBackPressedDispatcher.onBackPressed()
        // This is polled rather than asserted at once, so the activity may finish after the
        // dispatcher returns.
        waitFor { activity.isFinishing }
    }

    @Test
    fun withNoWebTabShowsTheExplorePageAndFollowsTheVolume() {
        glanceOn()
        // With no keys stored, the web-tab flag is absent and the pager is expected to show the
        // explore section instead.
        liveSettings().edit().clear().commit()
        val activity = Robolectric.buildActivity(DorririxLiveActivity::class.java).setup().get()
        val tab = waitFor { activity.tabFragment }
        assertTrue(waitFor { pageIn(tab).filterIsInstance<ExploreLiveSectionFragment>().firstOrNull() } != null)

        // The highlights' volume at zero mutes the live player; the volume-up key unmutes it through the tab's live container.
        val player = ViewModelProvider(activity)[LiveHlsConfig::class.java].getPlayerController()
        // A null value means no volume has been pushed to the player yet.
        assertEquals(null, player.getVolumeFlow().value)
        tab.bubbleViewModel.volumeLevelLiveData.value = 0
        waitFor { player.getVolumeFlow().value == 0f }
        // The assertion follows directly, so the key handler is expected to update the volume flow
        // synchronously to 1.0f.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        assertEquals(1.0f, player.getVolumeFlow().value)
    }
}
