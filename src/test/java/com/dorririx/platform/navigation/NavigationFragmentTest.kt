/*
 * Opens LivePageFragment on the live feed URL and checks its list, loading widget, empty state
 * with retry, and restricted notice against LiveBackendStandIn.feedStreams and feedRestriction.
 * Those live on a shared object, so clearFeed resets them before and after every test. openFeed
 * adds the page, focuses it, and advances the looper past the page's start delay before returning
 * it.
 */
package com.dorririx.platform.navigation

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorririx.backend.LiveBackendStandIn
import com.dorririx.platform.LiveStandInTest
import com.dorririx.platform.R
import com.dorririx.platform.base.data.models.Request
import com.dorririx.platform.live.page.data.dataclass.LivePageArgument
import com.dorririx.platform.live.page.presentation.fragment.LivePageFragment
import com.dorririx.platform.live.page.presentation.liveviews.BaseLiveStoryContentView
import com.selrofen.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The feed base: `NavigationFragment` pages the live feed (`live/consumption/v1/feed`, the stand-in) into its list,
 * its loading widget showing loading, the empty feed's message with retry, and the restricted feed's notice, through
 * its subclass the live page (`LivePageFragment`), opened with its `live_intent_arg`, then focused.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationFragmentTest : LiveStandInTest() {
    private fun openFeed(): LivePageFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = LivePageFragment.newInstance(LivePageArgument(Request("/live/consumption/v1/feed?streamsShown=false")))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Focusing the page is what starts its feed request; the 300 ms idle below clears the 200
        // ms delay with 100 ms to spare.
        page.focusNavigation(true)
        // The page waits 200 ms before it asks for the feed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return page
    }

    /**
     * isShown also needs every ancestor to be visible and attached, so a child inside the hidden
     * loading widget reads false even when its own visibility is VISIBLE.
     */
    private fun shown(page: LivePageFragment, id: Int) = page.loadingWidgetView.findViewById<View>(id).isShown

    /**
     * Running on both sides keeps streams or a restriction set by one test out of the next,
     * including one that failed midway.
     */
    @Before
    @After
    fun clearFeed() {
        LiveBackendStandIn.feedStreams.clear()
        LiveBackendStandIn.feedRestriction.set(0)
    }

    @Test
    fun pagesTheLiveFeedIntoTheList() {
        LiveBackendStandIn.feedStreams += listOf(Triple("s1", "Morning show", "asha"), Triple("s2", "Cricket live", "ravi"),
            Triple("s3", "Cooking", "meera"))
        val page = openFeed()
        waitFor { page.adapter.itemCount == 3 }
        // The first stream's id "s1" becomes the path live/hls/s1.m3u8 under the server base that
        // start() returns. as? keeps waitFor retrying while position 0 is unbound or holds another
        // view type.
        assertEquals(LiveBackendStandIn.start() + "live/hls/s1.m3u8", waitFor { page.findViewAt(0) as? BaseLiveStoryContentView }.liveSurface!!.hlsSurface.streamUrl)
        assertEquals(View.GONE, page.loadingWidgetView.visibility)
        assertEquals(View.VISIBLE, page.recycleView.visibility)
    }

    @Test
    fun anEmptyFeedShowsItsMessageAndRetryLoadsIt_aRestrictedOneItsNotice() {
        // feedStreams is empty here after clearFeed, so the first load yields the empty state.
        val page = openFeed()
        waitFor { shown(page, R.id.retry_cta) }
        assertEquals("No one is live right now", page.loadingWidgetView.findViewById<TextView>(R.id.error_message).text.toString())
        assertEquals(View.GONE, page.recycleView.visibility)

        // The stream is added before the retry, so the retried request returns one item and the
        // loading widget hides.
        LiveBackendStandIn.feedStreams += Triple("s1", "Morning show", "asha")
        page.loadingWidgetView.findViewById<View>(R.id.retry_cta).performClick()
        waitFor { page.adapter.itemCount == 1 && page.loadingWidgetView.visibility == View.GONE }

        // A fresh page is opened with restriction 2. Per the assertions, this shows only the
        // not-available layout, with neither the retry nor the feed-not-available layout.
        LiveBackendStandIn.feedRestriction.set(2)
        val restricted = openFeed()
        waitFor { shown(restricted, R.id.layout_live_not_available) }
        assertEquals(false, shown(restricted, R.id.retry_cta) || shown(restricted, R.id.layout_feed_not_available))
    }
}
