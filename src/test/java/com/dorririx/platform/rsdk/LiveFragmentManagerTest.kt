package com.dorririx.platform.rsdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.common.sharedPref.DorririxPreferenceManager
import com.dorririx.core.util.NetworkUtils
import com.dorririx.platform.live.page.presentation.fragment.LivePagerFragment
import com.dorririx.platform.rsdk.fragment.LiveWebFragment
import com.dorririx.platform.rsdk.manager.LiveFragmentManagerImpl
import com.dorririx.platform.rsdk.util.DorririxLiveFragArgs
import com.dorririx.platform.LiveStandInTest
import com.selrofen.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The live tab's frame, as its host gives the live container one. */
class LiveContainerHostFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = CONTAINER }

    companion object {
        const val CONTAINER = 0x7f0a7001
    }
}

/**
 * The live container (`LiveFragmentManagerImpl`) and the word-list worker: the app init stores the live backend's
 * settings and schedules the profanity fetch at their period (and cancels it once they turn it off); the container
 * then opens the tabs those settings name (the web tab's live page) in its host's frame, and a back press goes to that page first.
 */
@RunWith(RobolectricTestRunner::class)
class LiveFragmentManagerTest : LiveStandInTest() {
    private val app = RuntimeEnvironment.getApplication()

    private fun profanityWork() = WorkManager.getInstance(app).getWorkInfosByTag("ProfanityFetch").get()
        .filter { it.state != WorkInfo.State.CANCELLED }

    @Test
    fun appInitSchedulesTheWordListThenTheContainerShowsTheTabs() {
        waitFor { GlobalContext.getOrNull() }
        val base = LiveBackendStandIn.start()
        val period = TimeUnit.HOURS.toMillis(2)
        LiveBackendStandIn.appInitConfig.clear()
        // No tab config (an earlier test in a shared sandbox may have stored one): the web tab is the pager's only tab.
        com.dorririx.common.utils.AppContextHolder.application.getSharedPreferences("live_remote_config", 0).edit().clear().commit()
        LiveBackendStandIn.appInitConfig += mapOf("live.web.tab.enabled" to true, "live.web.tab.url" to "$base/live/web",
            "live.profanity.sync.frequency" to period)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = LiveContainerHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val manager = LiveFragmentManagerImpl(LiveContainerHostFragment.CONTAINER, host, null, null, "live_tab")

        runBlocking { manager.fetchAppInit() }
        val work = profanityWork().single()
        assertEquals(period, work.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(period, DorririxPreferenceManager.buyOrConversionPref.storage.sharedPreferences
            .getLong("profanity_periodic_request_scheduled_duration", -1L))

        manager.initFromArgs(DorririxLiveFragArgs(null, null))
        val pager = waitFor { host.childFragmentManager.fragments.filterIsInstance<LivePagerFragment>().firstOrNull()?.takeIf { it.view != null } }
        val web = waitFor { pager.childFragmentManager.fragments.filterIsInstance<LiveWebFragment>().firstOrNull()?.view }
        assertEquals("$base/live/web", shadowOf(web.findViewById<android.webkit.WebView>(com.selrofen.R.id.liveWebView)).lastLoadedUrl)
        assertEquals(0, manager.getPageIndex())

        // A back press goes back in the web page while it has history; then the container pops its pager and lets the host go back.
        val realWebView = web.findViewById<android.webkit.WebView>(com.selrofen.R.id.liveWebView)
        val webView = shadowOf(realWebView)
        webView.pushEntryToHistory("$base/live/web")
        webView.pushEntryToHistory("$base/live/web/next")
        assertFalse(manager.handleBackPress())
        assertEquals(1, webView.goBackInvocations)
        realWebView.clearHistory()
        assertTrue(manager.handleBackPress())
        waitFor { host.childFragmentManager.fragments.none { it is LivePagerFragment } }

        // The settings turn the filter off: the next app init cancels the fetch and forgets its period.
        LiveBackendStandIn.appInitConfig["live.profanity.enabled"] = false
        runBlocking { manager.fetchAppInit() }
        assertTrue(profanityWork().isEmpty())
        assertEquals(-1L, DorririxPreferenceManager.buyOrConversionPref.storage.sharedPreferences
            .getLong("profanity_periodic_request_scheduled_duration", 0L))
        LiveBackendStandIn.appInitConfig.clear()
    }
}
