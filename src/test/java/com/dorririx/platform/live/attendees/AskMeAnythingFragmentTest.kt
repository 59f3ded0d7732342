/*
 * Robolectric tests for AskMeAnythingFragment as a child of LivePageHost, opened with an
 * AmaPageDataModel under "data". Each test first seeds LiveBackendStandIn's wallet and per-stream
 * AMA costs, then opens the sheet. It types and sends through ask, then checks results in three
 * places: the host-scoped LiveSharedViewModel, the backend's recorded questions and wallet, and
 * the sheet's views. The sheet loads coins and stop words asynchronously, so checks are wrapped in
 * waitFor rather than read once.
 */
package com.dorririx.platform.live.attendees

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.core.live.data.AmaPageDataModel
import com.dorririx.core.live.profanity.ProfanityDatabase
import com.dorririx.platform.LivePageHost
import com.dorririx.platform.LiveStandInTest
import com.dorririx.platform.R
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.attendees.presentation.fragments.AskMeAnythingFragment
import com.selrofen.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The AMA sheet, as the live page (not built) opens it from the stream's AMA button: a child of the page on its back
 * stack, with the stream's AMA data (`data`: cost, channel, stream). It shows the viewer's coins from the live backend
 * (stand-in); a question typed and sent is charged there and handed to the page, and the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorririx.platform.live.attendees.ama"])
class AskMeAnythingFragmentTest : LiveStandInTest() {
    /**
     * A fresh activity is built unless one is passed. The host is committed with commitNow, but
     * the sheet uses commit plus executePendingTransactions, because FragmentManager refuses
     * commitNow on a transaction added to the back stack. requireView throws if the sheet made no
     * view.
     */
    private fun open(stid: String, cost: Long, activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()):
        Triple<LivePageHost, AskMeAnythingFragment, View> {
        val host = LivePageHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // Every sheet opened here gets channel "ch1"; only the stream id and cost vary.
        val sheet = AskMeAnythingFragment().apply { arguments = Bundle().apply { putParcelable("data", AmaPageDataModel(cost, "ch1", stid)) } }
        host.childFragmentManager.beginTransaction().add(R.id.container, sheet).addToBackStack(null).commit()
        host.childFragmentManager.executePendingTransactions()
        return Triple(host, sheet, sheet.requireView())
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Sending is triggered by clicking the send group, not by the text change, so the text must be
     * set first.
     */
    private fun ask(view: View, question: String) {
        view.findViewById<EditText>(R.id.amaInputBox).setText(question)
        view.findViewById<View>(R.id.sendAmaGroup).performClick()
    }

    @Test
    fun aQuestionSentIsChargedHandedToThePageAndClosesTheSheet() {
        LiveBackendStandIn.walletCoins.set(1200)
        LiveBackendStandIn.amaCosts["s1"] = 50
        val (host, sheet, view) = open("s1", 50)
        // The wallet of 1200 coins is expected formatted as "1.2K"; waiting for that exact text
        // skips any earlier placeholder.
        assertEquals("1.2K", waitFor { view.text(R.id.coinCount).takeIf { it == "1.2K" } })
        assertEquals("50", view.text(R.id.amaCost))
        // 1200 is at least the cost of 50, so the shortfall notice stays hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.inSufficientCoinText).visibility)

        ask(view, "When is the next drop?")
        val shared = ViewModelProvider(host)[LiveSharedViewModel::class.java]
        val question = waitFor { shared.amaQuestion.value }
        assertEquals("When is the next drop?" to "ch1", question.amaQue to question.channelId)
        assertEquals(listOf("s1" to "When is the next drop?"), LiveBackendStandIn.amaQuestions)
        // 1200 minus the 50-coin cost leaves 1150.
        assertEquals(1150L, LiveBackendStandIn.walletCoins.get())
        waitFor { !sheet.isAdded }
    }

    @Test
    fun aQuestionSentAsTheAppGoesAwayIsHandedToThePageOnReturn() {
        LiveBackendStandIn.walletCoins.set(100)
        LiveBackendStandIn.amaCosts["s4"] = 10
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val (host, sheet, view) = open("s4", 10, controller.get())
        waitFor { view.text(R.id.coinCount).takeIf { it == "100" } }
        ask(view, "Any merch soon?")
        // The activity is backgrounded and brought back straight after the click, so the send
        // overlaps the app going away.
        controller.pause().stop().start().resume()
        val shared = ViewModelProvider(host)[LiveSharedViewModel::class.java]
        assertEquals("Any merch soon?", waitFor { shared.amaQuestion.value }.amaQue)
        assertTrue(LiveBackendStandIn.amaQuestions.any { it.first == "s4" })
        waitFor { !sheet.isAdded }
        // The round trip must not finish the activity.
        assertFalse(controller.get().isFinishing)
    }

    @Test
    fun tooFewCoinsTurnSendingOffAndAStopWordIsNotSent() {
        LiveBackendStandIn.walletCoins.set(20)
        val (_, sheet, view) = open("s2", 50)
        waitFor { view.text(R.id.coinCount).takeIf { it == "20" } }
        // 20 coins is below the cost of 50, so the notice names the cost and sending is turned
        // off.
        assertEquals("You need 50 coins to ask", view.text(R.id.inSufficientCoinText))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.inSufficientCoinText).visibility)
        assertFalse(view.findViewById<View>(R.id.sendAmaGroup).isEnabled)

        // A second, free sheet in its own activity (the default) lets a question get past the coin
        // check to the word check.
        val (_, cheap, cheapView) = open("s3", 0)
        waitFor { cheapView.findViewById<View>(R.id.sendAmaGroup).isEnabled }
        val dao = ProfanityDatabase.getInstance(cheap.requireContext()).stopWordsDao()
        // The stop-word table fills asynchronously; without this wait "Idiot!" could pass the
        // check before the words exist.
        waitFor { runBlocking { dao.count() > 0 } }
        ask(cheapView, "Idiot!")
        waitFor { cheapView.findViewById<View>(R.id.beKindText).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, cheapView.findViewById<View>(R.id.amaAskGroup).visibility)
        // The refused question never reaches the backend, and neither sheet closes.
        assertTrue(LiveBackendStandIn.amaQuestions.none { it.first == "s3" })
        assertTrue(cheap.isAdded && sheet.isAdded)
    }
}
