/*
 * Each test hosts one fragment in a bare FragmentActivity. Its sessionInfo and tracker are set
 * before the fragment is committed. The tracker wraps a GlanceAnalyticsManagerImpl whose
 * broadcaster appends every logEvent call to events, so assertions compare event names in the
 * order they were logged. The rewarded-video and binge-pager tests first set the pictorial play
 * setting and wait for the SDK registry to initialize. Fragments are committed and removed with
 * commitNow, so the lifecycle events they log have run before each assertion.
 */
package glance.ui.sdk.fragment

import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.core.data.FeedItem
import app.ui.core.data.FeedSource
import app.ads.core.tracking.EventTracker
import app.ui.kit.model.SessionInfo
import app.ui.kit.presenter.WebPresenter
import app.ui.kit.view.PeekRenderer
import app.ui.kit.view.PeekView
import com.selrofen.AppStartTest
import com.selrofen.data.PictorialSettings
import com.selrofen.waitFor
import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.NativeVideoPeek
import glance.content.sdk.model.Peek
import glance.content.sdk.model.WebPeek
import glance.sdk.analytics.eventbus.GlanceAnalyticsManagerImpl
import glance.sdk.analytics.eventbus.events.session.Mode
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.subsession.AnalyticsBroadcaster
import glance.ui.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Peek pages (GlanceFragment's), opened as a pager would: given their session and tracker, a web peek loads the
 * glance's page and reports its playback (start, pause, the 444 result's resume, end) through the analytics event bus;
 * a video peek plays the glance's video in the SDK's player under the peek's summary. The rewarded video, in a host that
 * listens for its reward, opens its session once the SDK is up, plays and tells the host, and its close button ends it.
 * The binge pager pages the glances it is handed, each page peeking its glance; a swipe shows the next.
 */
@RunWith(RobolectricTestRunner::class)
class PeekFragmentTest : AppStartTest() {
    /**
     * In each pair, the first value holds the event name the tests compare and the second holds
     * the text they search for glanceId and placement.
     */
    private val events = mutableListOf<Pair<String, String>>()
    /**
     * Only logEvent records anything; the other callbacks are left empty, so beacons and
     * disabled-state events never appear in events.
     */
    private val broadcaster = object : AnalyticsBroadcaster {
        override fun initialize() {}
        override fun start() {}
        override fun stop() {}
        override fun logBeacon(beacon: String?, bundle: Bundle?) {}
        override fun logDisabledStateEvent(url: String?, basicURL: String?) {}
        override fun logEvent(url: String, basicURL: String, mode: Mode?) { events += url to basicURL }
    }

    /**
     * The id is always "g-7"; the binge test overrides it afterwards for each feed item.
     */
    private fun glance(peek: Peek) = GlanceContent().also { GlanceContent.setId(it, "g-7"); GlanceContent.setPeek(it, peek) }

    /**
     * A fresh host activity is built unless one is passed, and it is returned so the test can
     * later remove the page from it.
     */
    private fun open(page: GlanceFragment, peek: Peek, host: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()): FragmentActivity {
        // The placement "binge" is the value the web-peek test later expects in every payload.
        page.sessionInfo = SessionInfo("s-7", "binge", glance(peek))
        page.tracker = EventTracker(GlanceAnalyticsManagerImpl(host, broadcaster, null))
        // commitNow runs the transaction synchronously, so requireView works right after open
        // returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return host
    }

    @Test
    fun webPeekLoadsItsPageAndReportsItsPlayback() {
        val page = WebPeekFragment()
        val host = open(page, Peek(3, WebPeek(url = "https://peek.example/g-7")))
        val web = page.requireView().findViewById<WebView>(R.id.peek_web_view)
        assertEquals("https://peek.example/g-7", shadowOf(web).lastLoadedUrl)
        // Request code 1 adds no event; only 444 produces "peek_resumed". The four-entry list
        // below shows this: "peek_started" comes from opening, then "peek_paused" and "peek_ended"
        // come from removal.
        page.onActivityResult(1, 0, null)
        page.onActivityResult(444, 0, null)
        host.supportFragmentManager.beginTransaction().remove(page).commitNow()

        assertEquals(listOf("peek_started", "peek_resumed", "peek_paused", "peek_ended"), events.map { it.first })
        assertTrue(events.all { "\"glanceId\":\"g-7\"" in it.second && "\"placement\":\"binge\"" in it.second })
        // Removing the page drops its presenter, so none is kept after the page is gone.
        assertNull(page.presenter)
    }

    @Test
    fun videoPeekPlaysItsVideoUnderItsSummary() {
        // The renderer must be set before open, because open creates the view that builds the
        // player.
        val page = VideoPeekFragment().apply { renderer = PeekRenderer() }
        val host = open(page, Peek(2, NativeVideoPeek("https://peek.example/g-7.mp4", "Seven wonders"), null))
        val player = (page.playerController as PeekView).player.player
        assertEquals("https://peek.example/g-7.mp4", player.currentMediaItem?.localConfiguration?.uri.toString())
        // playWhenReady is true, so playback was requested as soon as the page opened.
        assertTrue(player.playWhenReady)
        val summary = page.requireView().findViewById<TextView>(R.id.peek_summary)
        assertEquals("Seven wonders" to View.VISIBLE, summary.text.toString() to summary.visibility)
        // While the video plays, only the start has been logged.
        assertEquals(listOf("peek_started"), events.map { it.first })
        host.supportFragmentManager.beginTransaction().remove(page).commitNow()
    }

    @Test
    fun aPageWithoutAGlanceEndsItsSession() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With a null glance in the session, ending the session for "g-1" logs just
        // "session_ended".
        WebPresenter(host, SessionInfo("s-7", "binge", null), EventTracker(GlanceAnalyticsManagerImpl(host, broadcaster, null))).endSession("g-1")
        assertEquals(listOf("session_ended"), events.map { it.first })
    }

    /**
     * Every callback appends a label to heard, so tests can check the exact order. isRewardPending
     * always returns true, so the host always reports a reward as pending.
     */
    class RewardHost : FragmentActivity(), RewardVideoFragment.RewardListener {
        val heard = mutableListOf<String>()
        override fun onSessionReady(sessionKey: String) { heard += "ready $sessionKey" }
        override fun isRewardPending() = true
        override fun onAdShown() { heard += "shown" }
        override fun onAdDismissed() { heard += "dismissed" }
        override fun onFinished() { heard += "finished" }
        override fun onAdFailed() { heard += "failed" }
        override fun onRewardGranted() { heard += "granted" }
    }

    @Test
    fun rewardVideoOpensItsSessionPlaysAndCloses() {
        // The reward session opens only once the SDK is up, so the setting is written and
        // initialization awaited before the host is built.
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized() }
        val host = Robolectric.buildActivity(RewardHost::class.java).setup().get()
        val page = RewardVideoFragment().apply { placement = "game_reward"; adId = "ad-3"; rewardId = 5 }
        open(page, Peek(2, NativeVideoPeek("https://peek.example/g-7.mp4", null), null), host)
        assertEquals("https://peek.example/g-7.mp4",
            (page.playerController as PeekView).player.player.currentMediaItem?.localConfiguration?.uri.toString())
        // substringBefore(' ') strips the key from "ready <key>", leaving just the callback names
        // in order.
        assertEquals(listOf("shown", "ready"), host.heard.map { it.substringBefore(' ') })
        // The key ends with the reward id, placement and ad id set on the page; for example,
        // rewardId 5, "game_reward" and "ad-3" give ":game_rewarded:5:game_reward:ad-3".
        assertTrue(host.heard[1], host.heard[1].endsWith(":game_rewarded:5:game_reward:ad-3"))

        page.requireView().findViewById<View>(R.id.reward_cross).performClick()
        // drop(2) skips "shown" and "ready", so only the callbacks fired by the close button are
        // compared.
        assertEquals(listOf("dismissed", "finished"), host.heard.drop(2))
        host.supportFragmentManager.beginTransaction().remove(page).commitNow()
        // No "peek_resumed" appears here, unlike the web peek: the page started, then paused and
        // ended on close and removal.
        assertEquals(listOf("peek_started", "peek_paused", "peek_ended"), events.map { it.first })
    }

    @Test
    fun bingePagerShowsAGlancesPeekAndASwipeShowsTheNext() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized() }
        // Each item's glance id is reset from "g-7" to its own id, and each gets its own page URL.
        val items = listOf("g-1", "g-2").map { FeedItem(glance(Peek(3, WebPeek(url = "https://peek.example/$it"))).also { g -> GlanceContent.setId(g, it) }) }
        val pager = BingeViewPagerFragment()
        // The final 0 starts the pager at the first item.
        pager.bindData(false, FeedSource("MY_FEED", items, 0), "src", "peek", null, null, null)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()
        // Idling the main looper lets the pager create and attach its first page before it is
        // read.
        shadowOf(host.mainLooper).idle()
        // The session key joins the glance id and page position; for example, the first page gives
        // "g-1:0".
        fun shown() = pager.viewPager.currentGlanceFragment.let { it.sessionKey to shadowOf(it.requireView().findViewById<WebView>(R.id.peek_web_view)).lastLoadedUrl }
        assertEquals("g-1:0" to "https://peek.example/g-1", shown())

        // Dragging left by 60% of the width passes the halfway point, so the pager settles on the
        // next page.
        pager.viewPager.run { beginFakeDrag(); fakeDragBy(-0.6f * width); endFakeDrag() }
        // The extra two seconds let the settle animation finish before currentItem is read.
        shadowOf(host.mainLooper).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(1, pager.viewPager.currentItem)
        assertEquals("g-2:1" to "https://peek.example/g-2", shown())
        host.supportFragmentManager.beginTransaction().remove(pager).commitNow()
    }
}
