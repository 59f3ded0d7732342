package com.dorririx.platform.gifting

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.common.utils.AppContextHolder
import com.dorririx.platform.LivePageHost
import com.dorririx.platform.LiveStandInTest
import com.dorririx.platform.R
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.gifting.presentation.LiveGiftsFragment
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The gift sheet, as the live page (not built) opens it from the stream's gift icon (`GiftIconClickAction`: the
 * page's child with the stream's `live_gift_config`): it shows the viewer's coins and the gifts of the live backend
 * (stand-in); a gift sent (after the first gift's tip) is charged there, handed to the page, and the sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorririx.platform.gifting.e4"])
class LiveGiftsFragmentTest : LiveStandInTest() {
    /**
     * Returns the host, the sheet and its view. creatorId goes into the sheet's config, and the
     * second case compares it with the signed-in uid.
     */
    private fun open(creatorId: String): Triple<LivePageHost, LiveGiftsFragment, View> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = LivePageHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val sheet = LiveGiftsFragment().apply {
            arguments = Bundle().apply { putParcelable("live_gift_config", LiveGiftConfigModel(creatorId, "ch1", "s1", "f1", "sess1")) }
        }
        // Added as the host's child, so the gift handed to the page shows up in the host-scoped
        // LiveSharedViewModel.
        host.childFragmentManager.beginTransaction().add(R.id.container, sheet).commitNow()
        return Triple(host, sheet, sheet.requireView())
    }

    /**
     * Lists only rows the RecyclerView has laid out. An empty list means the gifts have not
     * arrived yet.
     */
    private fun cells(view: View) = view.findViewById<RecyclerView>(R.id.giftsRecyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Retries until a row with that exact name is laid out, then clicks it.
     */
    private fun tap(view: View, name: String) =
        waitFor { cells(view).firstOrNull { it.findViewById<TextView>(R.id.gift_name).text == name } }.performClick()

    /**
     * The cast throws if the last dialog is not an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun aGiftSentAfterTheTipIsChargedHandedToThePageAndClosesTheSheet() {
        // 1200 coins is shown as "1.2K".
        LiveBackendStandIn.walletCoins.set(1200)
        val (host, sheet, view) = open("creator1")
        assertEquals("1.2K", waitFor { view.findViewById<TextView>(R.id.coin_text).text.toString().takeIf { it == "1.2K" } })
        val names = waitFor { cells(view).map { it.findViewById<TextView>(R.id.gift_name).text.toString() }.takeIf { it.size == 4 } }
        assertEquals(listOf("Rose", "Heart", "Crown", "Rocket"), names)

        tap(view, "Heart")
        val tip = latestDialog()
        assertEquals("Send Heart for 50 coins? Gifts are taken from your coins.", shadowOf(tip).message.toString())
        // Confirming the tip dialog is what sends the gift.
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val shared = ViewModelProvider(host)[LiveSharedViewModel::class.java]
        assertEquals(50L, waitFor { shared.giftSentEvent.value }.amount)
        assertEquals("s1" to "g2", LiveBackendStandIn.sentGifts.last())
        assertEquals(1150L, LiveBackendStandIn.walletCoins.get())
        assertEquals(1150L, LiveGiftCoinManager.coinBalance)
        // The sheet removes itself once the gift is sent.
        waitFor { !sheet.isAdded }
    }

    @Test
    fun tooFewCoinsOrTheViewersOwnStreamSendNothing() {
        // 20 coins is fewer than a Crown costs.
        LiveBackendStandIn.walletCoins.set(20)
        val sent = LiveBackendStandIn.sentGifts.size
        val (_, sheet, view) = open("creator1")
        waitFor { view.findViewById<TextView>(R.id.coin_text).text.toString().takeIf { it == "20" } }
        tap(view, "Crown")
        assertEquals("Keep watching to earn coins for this gift", shadowOf(latestDialog()).message.toString())

        // The host's sign-in, as the live modules read it (their application, set at their start).
        AppContextHolder.application.getSharedPreferences("live_login", Context.MODE_PRIVATE).edit().putString("uid", "me").commit()
        // The creator id equals the uid just stored, so the sheet treats this as the viewer's own
        // stream.
        val (_, own, ownView) = open("me")
        tap(ownView, "Rose")
        assertEquals("You can't send a gift to your own stream", shadowOf(latestDialog()).message.toString())
        // Neither refusal reached the backend: no gift was recorded and the wallet still holds 20.
        assertEquals(sent, LiveBackendStandIn.sentGifts.size)
        assertEquals(20L, LiveBackendStandIn.walletCoins.get())
        // A refused gift leaves both sheets open.
        assertTrue(sheet.isAdded && own.isAdded)
    }
}
