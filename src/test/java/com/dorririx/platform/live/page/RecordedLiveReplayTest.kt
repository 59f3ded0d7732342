package com.dorririx.platform.live.page

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.common.live.hls.LiveHlsConfig
import com.dorririx.dorririx_core_live.datalayer.LiveStreamInfo
import com.dorririx.platform.LiveStandInTest
import com.dorririx.platform.live.page.data.dataclass.CbUserDet
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.platform.R
import com.dorririx.platform.live.page.presentation.fragment.LivePageFragment
import com.dorririx.platform.live.page.presentation.liveviews.RecordedHlsVideoView
import com.dorririx.platform.live.page.presentation.liveviews.RecordedLiveContentView
import com.dorririx.platform.live.replay.workerManager.ReplayLikeWorkManager
import com.dorririx.platform.rsdk.LiveContainerHostFragment
import com.dorririx.platform.rsdk.manager.LiveFragmentManagerImpl
import com.dorririx.platform.rsdk.util.DorririxLiveFragArgs
import com.dorririx.platform.rsdk.util.LiveDeepLinkData
import java.time.Duration
import com.selrofen.waitFor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The recorded stream (the replay's video view, as its content view sets it up): its player is prepared on the stream's
 * URL, and its comment list shows the comments sent up to the playback position, read from the live stand-in. A
 * recorded stream of the live feed (status "done") gets the replay's page, which does the same once in sight.
 */
@RunWith(RobolectricTestRunner::class)
class RecordedLiveReplayTest : LiveStandInTest() {

    private val start = 1_700_000_000_000L

    private fun sendComments() {
        LiveBackendStandIn.streamComments["c1/r1"] = listOf(
            """{"id":"m1","ty":"cm","ts":${start + 125_000},"data":{"name":"asha","text":"hello"}}""",
            """{"id":"m2","ty":"cm","ts":${start + 130_000},"data":{"name":"ravi","text":"nice"}}""",
            """{"id":"m3","ty":"cm","ts":${start + 200_000},"data":{"name":"meera","text":"later"}}""")
    }

    /** The chat rows the replay shows. */
    private fun shown(view: RecordedHlsVideoView): List<String> {
        @Suppress("UNCHECKED_CAST")
        val rows = view.commentView.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until rows.itemCount).map { position ->
            rows.createViewHolder(view.commentView, 0).also { rows.bindViewHolder(it, position) }.itemView.let { (it as TextView).text.toString() }
        }
    }

    /** At 2:40 of the replay (of 10 minutes), the comments sent up to then show. */
    private fun assertCommentsAt160s(view: RecordedHlsVideoView) {
        view.commentView.setVideoDuration(600_000)
        view.commentView.onPlaybackProgress("c1", "r1", start, 160_000)
        assertEquals(listOf("asha: hello", "ravi: nice"), waitFor { shown(view).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aRecordedStreamPlaysItsUrlAndReplaysTheCommentsUpToItsPosition() {
        sendComments()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = RecordedHlsVideoView(activity)
        activity.setContentView(view)
        val url = LiveBackendStandIn.start() + "live/hls/r1.m3u8"
        view.setController(LiveStreamInfo("r1", "c1", "r1", 0, url), null, null, CbUserDet("meera", null))
        val player = ViewModelProvider(activity)[LiveHlsConfig::class.java].getPlayerController()
        view.startStreaming(player, {}, {}) { false }
        assertEquals(url, waitFor { player.getPlayer()?.currentMediaItem?.mediaId })

        val scope = MainScope()
        scope.launch { view.commentView.startReplay("c1", "r1") }
        shadowOf(Looper.getMainLooper()).idle()
        assertCommentsAt160s(view)
        scope.cancel()
    }

    @Test
    fun earlyInASegmentTheReplayKeepsTheLastCommentBeforeIt() {
        sendComments()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = RecordedHlsVideoView(activity)
        activity.setContentView(view)
        val scope = MainScope()
        scope.launch { view.commentView.startReplay("c1", "r1") }
        shadowOf(Looper.getMainLooper()).idle()
        assertCommentsAt160s(view)
        // At 4:10 no comment of the segment from 4:00 is due yet: the last one of the segment before shows.
        view.commentView.onPlaybackProgress("c1", "r1", start, 250_000)
        assertEquals(listOf("meera: later"), waitFor { shown(view).takeIf { it.size == 1 } })
        scope.cancel()
    }

    @Test
    fun aRecordedStreamOfTheFeedGetsTheReplayPageWhichPlaysItAndReplaysItsComments() {
        sendComments()
        LiveBackendStandIn.feedStreams += Triple("r1", "Last night's show", "c1")
        LiveBackendStandIn.recordedStreams["r1"] = start
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val host = LiveContainerHostFragment()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
            LiveFragmentManagerImpl(LiveContainerHostFragment.CONTAINER, host, null, null, "live_tab")
                .initFromArgs(DorririxLiveFragArgs(null, LiveDeepLinkData(streamId = "r1", isVibe = false)))
            val page = waitFor { host.childFragmentManager.fragments.filterIsInstance<LivePageFragment>().firstOrNull()?.takeIf { it.isResumed } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

            // The page's player is prepared on the stream's URL; in sight, the page starts the comments' replay.
            val video = waitFor { page.findViewAt(0) as? RecordedLiveContentView }.findViewById<RecordedHlsVideoView>(R.id.video_view)
            assertEquals(LiveBackendStandIn.start() + "live/hls/r1.m3u8", waitFor { video.getPlayer()?.currentMediaItem?.mediaId })
            assertCommentsAt160s(video)
            // The feed moving off the replay pauses it; back in sight, it plays again.
            val replay = page.findViewAt(0) as RecordedLiveContentView
            replay.onItemHidden()
            assertFalse(video.getPlayer()!!.playWhenReady)
            replay.onItemVisible()
            assertTrue(video.getPlayer()!!.playWhenReady)
            // A like on the replay is kept by the page for its flush.
            AppContextHolder.context.getSharedPreferences("dorririx_replay_likes", 0).edit().clear().commit()
            replay.findViewById<android.view.View>(R.id.like_button).performClick()
            assertEquals(mapOf("r1" to 1), ReplayLikeWorkManager.pendingLikes(AppContextHolder.context))
        } finally {
            LiveBackendStandIn.feedStreams.clear()
            LiveBackendStandIn.recordedStreams.clear()
        }
    }
}
