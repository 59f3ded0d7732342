/*
 * Builds a request board from an RTM JSON message with Gson and RequestBoardDataMapperImpl, opens
 * the sheet with newInstance on a LivePageHost, then watches its Compose UI through the semantics
 * tree. until advances the paused main looper in steps and redraws until a condition holds. tap
 * clicks the nearest clickable ancestor of a text node. Votes are read from
 * LiveBackendStandIn.pollAnswers, which lives on an object shared across tests. The static
 * sharedInstance is cleared before each open.
 */
package com.dorririx.platform.live.requestboard

import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.core.live.data.rtmmodel.RequestBoardLaunchRtm
import com.dorririx.platform.LivePageHost
import com.dorririx.platform.LiveStandInTest
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardCallback
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardDataMapperImpl
import com.dorririx.platform.live.page.presentation.liveviews.request_board.RequestBoardViewerBottomSheetFragment
import com.google.gson.Gson
import com.selrofen.feed.allNodes
import com.selrofen.feed.texts
import com.selrofen.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The request board sheet, as the live page's handler (not built) opens it on a board's RTM message (`rb_trigger`, mapped by
 * `RequestBoardDataMapperImpl`; `LaunchRequestBoardHandler` -> the page's navigator: `newInstance` shown on the page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorririx.platform.live.requestboard.requestboardviewerbottomsheetfragment"])
class RequestBoardViewerBottomSheetFragmentTest : LiveStandInTest() {
    /**
     * seconds fills "dur". The first test passes 60 and the closing test passes 1, so the second
     * board runs out almost at once. The two items carry the counts 3 and 1 that the first test
     * expects to see.
     */
    private fun message(seconds: Int) = """{"ty":"rb_trigger","cb_uid":"host1","cb_role":1,"data":{"wn":false,"acd":30,"lch":true,
        "rbd":{"id":"rb7","tl":"Next song?","dur":$seconds,"plId":"pl7","thm":{"ic":"icon.png","cb":"#1B1530"},
        "rbi":[{"nm":"Song A","vc":3},{"nm":"Song B","vc":1}]}}}"""

    private fun open(seconds: Int, callback: RequestBoardCallback? = null): RequestBoardViewerBottomSheetFragment {
        // Koin's global context is null until the app's start has run, so the test waits for it.
        waitFor { GlobalContext.getOrNull() }
        // Every MediaPlayer data source resolves to an empty MediaInfo, so Robolectric's
        // ShadowMediaPlayer does not throw on an unknown source during the test.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = LivePageHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val rtm = Gson().fromJson(message(seconds), RequestBoardLaunchRtm::class.java)
        // The current time is the board's start; !! fails the test at once if the mapper returns
        // null for this message.
        val board = RequestBoardDataMapperImpl().toWrapper(rtm.data, false, System.currentTimeMillis())!!
        // The board is launched when it starts.
        assertEquals(board.startTs, board.launchTime)
        // Clears the static instance so a sheet left by an earlier test in the same sandbox is not
        // in play.
        RequestBoardViewerBottomSheetFragment.sharedInstance = null
        return RequestBoardViewerBottomSheetFragment.newInstance(board, false, "ch1", "s1").also {
            it.listener = callback
            it.show(page.childFragmentManager, "request_board")
            // show only queues the transaction; executing it here lets requireView work right
            // after open.
            page.childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Each round moves the looper clock 50 ms and invalidates the root so Compose draws. The
     * default 600 rounds cover 30 s of looper time.
     */
    private fun until(view: View, rounds: Int = 600, done: () -> Boolean) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            view.rootView.invalidate()
            if (done()) return
            // The real 10 ms sleep lets work on other threads, such as a backend call, advance
            // between rounds.
            Thread.sleep(10)
        }
        // Running out is an error only at the default count. With a custom count such as 20 (1 s)
        // the loop is a fixed wait, and its end is expected.
        if (rounds == 600) error("timed out; shown: ${texts(view)}")
    }

    private fun tap(view: View, text: String) {
        // first throws if no node shows the text; joinToString flattens a node's text parts before
        // comparing.
        var node: SemanticsNode = allNodes(view).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        // The text node is usually not clickable itself, so the loop climbs to the first ancestor
        // that is; parent!! fails if none up to the root is.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theBoardListsItsRequestsAndAVoteIsAnsweredAsItsPollOnce() {
        val view = open(60).requireView()
        until(view) { "Song B" in texts(view) }
        assertTrue(texts(view).containsAll(listOf("Next song?", "Song A", "3", "Song B", "1")))

        tap(view, "Song B")
        until(view) { LiveBackendStandIn.pollAnswers.isNotEmpty() }
        // Tapping "Song B", the second item, answers poll "pl7" with "2".
        assertEquals(listOf("pl7" to "2"), LiveBackendStandIn.pollAnswers)
        tap(view, "Song B")
        // A condition that is never true makes this a plain 1 s wait, giving a second answer time
        // to arrive if one were sent.
        until(view, 20) { false }
        assertEquals(1, LiveBackendStandIn.pollAnswers.size)
    }

    @Test
    fun theBoardClosesWhenItsTimeRunsOutAndTellsThePage() {
        val closed = mutableListOf<Pair<Long, Boolean>>()
        // Every close the sheet reports is recorded as a (count, winner) pair.
        val sheet = open(1, RequestBoardCallback(onCloseClicked = { count, winner -> closed += count to winner }))
        until(sheet.requireView()) { !sheet.isAdded }
        // distinct must be exactly [false]: at least one close arrived, and every close reported
        // winner as false. No close at all would give [] and fail.
        assertEquals(listOf(false), closed.map { it.second }.distinct())
    }
}
