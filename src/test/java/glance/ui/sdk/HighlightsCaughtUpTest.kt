package glance.ui.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.sdk.feature_registry.FeatureOptionsKt
import glance.ui.sdk.bubbles.views.BubbleCaughtUpFragment
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

/**
 * Past the feed's last stored glance (g-102 on this English phone) a swipe shows the end-of-feed page
 * (BubbleCaughtUpFragment) with the stored feed's caught-up texts; its switch to the online feed, which this
 * start does not enable, tells the user there is no connection to it (CaughtUpRetryClickListener), and with it on switches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.highlightscaughtup"])
class HighlightsCaughtUpTest : AppStartTest() {

    /** The feed opened at its last stored glance, swiped on: the page after it. */
    private fun endOfFeedPage(): BubbleCaughtUpFragment {
        val feed = openFeedAt("g-102")
        val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
        val pager = container.requireView().findViewById<ViewPager2>(R.id.viewPager)
        waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            container.childFragmentManager.findFragmentByTag("f${pager.currentItem}")?.view
                ?.findViewById<TextView>(R.id.article_glance_title)?.text?.toString()?.takeIf { it == "Match highlights" }
        }
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.height * 0.6f)
        pager.endFakeDrag()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            container.childFragmentManager.fragments.filterIsInstance<BubbleCaughtUpFragment>().firstOrNull { it.isResumed }
        }
    }

    @Test
    fun swipePastTheLastGlanceShowsTheEndOfFeed() {
        val view = endOfFeedPage().requireView()
        assertEquals("There's more to watch", view.findViewById<TextView>(R.id.caught_up_title).text.toString())
        view.findViewById<Button>(R.id.caught_up_retry).performClick()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
    }

    /** With the online feed on and the phone connected, the stored feed's end page switches the feed online, with no message. */
    @Test
    fun endOfFeedSwitchesToTheOnlineFeedWhenItCan() {
        val page = endOfFeedPage()
        // The default network comes up (the callbacks the app registered hear it), then the online feed is turned on.
        val cm = page.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(100)) }
        shadowOf(Looper.getMainLooper()).idle()
        page.bubbleViewModel.featureRegistry.applyEvent("online.feed.enabled", FeatureOptionsKt.toBooleanOption(true))
        assertFalse(page.viewModel.isOnlineMode())
        page.requireView().findViewById<Button>(R.id.caught_up_retry).performClick()
        assertTrue(page.viewModel.isOnlineMode())
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
