package glance.ui.sdk.fragment

import com.selrofen.storedAnalyticsEvents
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.internal.content.sdk.ContentInjectorHolder
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.custom.views.BubbleSource
import glance.ui.sdk.bubbles.viewmodels.BubbleViewModel
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.openFeedAt
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The highlights' interest dialog (InterestCollectionFragment), opened over the feed's page past the same start as
 * HighlightsFeedTest, as its nudge (ShowInterestCollectionNudge) opens it: it asks about the bubble, reports whether the
 * user already likes one of the glance's stored categories (subscribed through the content API), and "not for me"
 * records the answer, closes and hands the feed its exit source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.fragment.interestsheet"])
class InterestCollectionDialogTest : AppStartTest() {

    @Test
    fun asksAboutTheBubbleAndRecordsNotInterested() {
        val feed = openFeedAt("g-101")
        ContentInjectorHolder.getInjector().glanceContentManager.get().subscribeCategory("#national")
        val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
        val pager = container.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val page = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            container.childFragmentManager.findFragmentByTag("f${pager.currentItem}")
        }
        val dialog = InterestCollectionFragment().apply {
            arguments = bundleOf("glanceId" to "g-101", "bubble_title" to "News", "bubbleId" to "b-1")
        }
        dialog.show(page.childFragmentManager, "InterestCollectionFragment")
        val view = waitFor { dialog.view }
        assertEquals("Do you like News?", view.findViewById<TextView>(R.id.title).text.toString())
        val shown = waitFor { storedAnalyticsEvents().firstOrNull { it.first == "interest_collection" && "dialog_shown" in it.second } }
        assertTrue(shown.second, shown.second.contains("\\\"liked\\\":true") || shown.second.contains("\"liked\":true"))

        view.findViewById<android.view.View>(R.id.not_interested).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        val viewModel = ViewModelProvider(feed, container.viewModelFactory)[BubbleViewModel::class.java]
        assertEquals(false, viewModel.bubbleLikeStatus["b-1"])
        assertEquals(BubbleSource.InterestCollectionDialog, viewModel.exitSource)
        assertEquals(null, page.childFragmentManager.findFragmentByTag("InterestCollectionFragment"))
        waitFor { storedAnalyticsEvents().firstOrNull { it.first == "interest_collection" && "dialog_dislike" in it.second } }

        // asked again, the cross closes the dialog at once and leaves the answer as it was
        val again = InterestCollectionFragment().apply {
            arguments = bundleOf("glanceId" to "g-101", "bubble_title" to "News", "bubbleId" to "b-1")
        }
        again.show(page.childFragmentManager, "InterestCollectionFragment")
        waitFor { again.view }.findViewById<android.view.View>(R.id.btn_cross).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, page.childFragmentManager.findFragmentByTag("InterestCollectionFragment"))
        assertEquals(false, viewModel.bubbleLikeStatus["b-1"])
    }

}
