package com.dorririx.platform.live.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.core.util.NetworkUtils
import com.dorririx.platform.R
import com.dorririx.platform.feed.presentation.viewmodel.LiveSharedViewModel
import com.dorririx.platform.live.paywall.data.PaywallConfigModel
import com.dorririx.platform.live.paywall.data.PaywallPitaraConfigModel
import com.dorririx.platform.LivePageHost
import com.dorririx.platform.LiveStandInTest
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The paywall, as the live page (not built) opens it on "join now": its child sheet with the stream's paywall config.
 * It shows the viewer's coins from the live backend (stand-in); "collect free coins" claims the stream's free coins,
 * closes the sheet and hands the page what was given. A stream with none shows the retry row and the button works again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dorririx.platform.live.paywall.e4"])
class PaywallBottomSheetFragmentTest : LiveStandInTest() {
    /**
     * Returns the host along with the sheet, because claimed coins are checked on the host's
     * shared view model, not the sheet's.
     */
    private fun open(stid: String): Pair<LivePageHost, PaywallBottomSheetFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = LivePageHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val sheet = PaywallBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putParcelable("paywall_config", PaywallConfigModel("ch1", stid, "10:00", 12, 50, 40, true, true, "card1"))
            }
        }
        // showNow attaches the sheet at once, so requireView works as soon as open returns.
        sheet.showNow(host.childFragmentManager, "paywall")
        return host to sheet
    }

    @Test
    fun showsTheBalanceAndCollectsTheStreamsFreeCoins() {
        LiveBackendStandIn.walletCoins.set(1500)
        LiveBackendStandIn.freeCoins["s1"] = 100
        val (host, sheet) = open("s1")
        val view = sheet.requireView()
        // ifEmpty turns a balance that has not loaded yet into null, so waitFor keeps waiting; the
        // seeded 1500 coins then read as "1.5K".
        assertEquals("1.5K", waitFor { view.findViewById<TextView>(R.id.tvPaywallCoinBalance).text.toString().ifEmpty { null } })
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.paywallInsufficientLayout).visibility)

        view.findViewById<View>(R.id.layoutCollectFreeCoin).performClick()
        val shared = ViewModelProvider(host)[LiveSharedViewModel::class.java]
        // The given coins reach the host's shared view model as "100", the amount seeded for "s1".
        assertEquals(PaywallPitaraConfigModel("100", 1000L), waitFor { shared.pitaraConfig.value })
        // Either flag counts as closed, since the dismissal may still be under way when this is
        // checked.
        waitFor { sheet.isRemoving || !sheet.isAdded }
        // The claim also moved the wallet: 1500 + 100 = 1600.
        assertEquals(1600L, LiveBackendStandIn.walletCoins.get())
    }

    @Test
    fun aStreamWithoutFreeCoinsShowsRetryAndTheButtonAgain() {
        // No free coins are seeded for "s2", so the claim finds none.
        val (_, sheet) = open("s2")
        val view = sheet.requireView()
        waitFor { view.findViewById<View>(R.id.paywallInsufficientLayout).visibility == View.VISIBLE }
        val button = view.findViewById<View>(R.id.layoutCollectFreeCoin)
        button.performClick()
        waitFor { view.findViewById<View>(R.id.retryLayout).visibility == View.VISIBLE }
        // After the failed claim the button is enabled and its label is shown, so it can be tapped
        // again.
        assertEquals(true, button.isEnabled)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.buttonText).visibility)
    }
}
