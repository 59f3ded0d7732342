package glance.ui.sdk.feed.presentation

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.ui.sdk.feed.domain.FeedSource
import glance.ui.sdk.openFeedAt
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The highlights tab (GlanceContainerFragment), opened in the highlights screen as its tab pager
 * (BubblesPagerAdapter) makes it, with the home feed's source: its pager shows the stored glances' pages, the first
 * glance's title, and a swipe the next. Own sandbox: this app's start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.feed.presentation.glancecontainertab"])
class GlanceContainerTabTest : AppStartTest() {

    @Test
    fun tabShowsTheStoredGlancesPages() {
        val feed = openFeedAt("g-101")
        val source = FeedSource.fromValue(FeedSource.HOME_FEED_ID, "")
        val tab = GlanceContainerFragment().apply { arguments = Bundle().apply { putString("extra.source", source.value) } }
        feed.supportFragmentManager.beginTransaction().add(android.R.id.content, tab, "highlights").commitNow()

        val pager = tab.requireView().findViewById<ViewPager2>(R.id.viewPager)
        fun title() = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            tab.childFragmentManager.findFragmentByTag("f${pager.currentItem}")?.view
                ?.findViewById<TextView>(R.id.article_glance_title)?.text?.toString()
        }
        assertEquals("Morning headlines", title())
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.height * 0.6f)
        pager.endFakeDrag()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Match highlights", title())
    }
}
