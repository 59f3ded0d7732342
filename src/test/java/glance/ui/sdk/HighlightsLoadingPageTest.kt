package glance.ui.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.AppStartTest
import com.selrofen.data.PictorialSettings
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.sdk.commons.job.TaskRegistry
import glance.sdk.GlanceController
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.bubbles.views.intro.HighlightsIntroActivity
import glance.ui.sdk.bubbles.views.glance.fragments.FeedLoadingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

/**
 * The lock screen's swipe (GlanceProvider's START_BINGE) opens the highlights feed before any glance was fetched: the
 * container covers it with the loading page (FeedLoadingFragment), which, the stored feed loading no glance with no
 * connection, shows the no-internet text; its retry, still offline, says there is no connection, and online reloads the feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.highlightsloadingpage"])
class HighlightsLoadingPageTest : AppStartTest() {

    /** The lock screen's swipe, before any fetch, past the intro: the feed's container and its loading page's view once it shows its error. */
    private fun openEmptyFeed(): Pair<BubbleContainerFragment, View> {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted }
        app.contentResolver.call(Uri.parse("content://com.selrofen.internet.data.provider.GlanceProvider"), "START_BINGE", null, null)
        val intro = Robolectric.buildActivity(HighlightsIntroActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        intro.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        val feed = Robolectric.buildActivity(BubblesActivity::class.java, shadowOf(intro).nextStartedActivity).setup().visible().get()
        val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
        return container to waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            (container.childFragmentManager.findFragmentByTag("FeedLoadingFragment") as FeedLoadingFragment?)
                ?.view?.takeIf { it.findViewById<View>(R.id.error_group).visibility == View.VISIBLE }
        }
    }

    @Test
    fun feedWithNoGlanceShowsTheLoadingPagesError() {
        val page = openEmptyFeed().second
        assertEquals("No internet connection", page.findViewById<TextView>(R.id.error_title).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.loading_group).visibility)
        page.findViewById<View>(R.id.retry_button).performClick()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
    }

    /** Online again once glances were fetched, the retry loads the feed afresh: the loading page goes and the first glance shows. */
    @Test
    fun retryOnlineLoadsTheFetchedFeed() {
        val (container, page) = openEmptyFeed()
        val app = RuntimeEnvironment.getApplication()
        TaskRegistry.getTask(52707540).execute()
        val dao = GlanceRoomDB.getInstance(app).glanceDao()
        waitFor { runBlocking(Dispatchers.IO) { dao.getGlanceEntity("g-101") } }
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(100)) }
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<View>(R.id.retry_button).performClick()
        val pager = container.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val title = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            container.childFragmentManager.findFragmentByTag("f${pager.currentItem}")?.view
                ?.findViewById<TextView>(R.id.article_glance_title)?.text?.toString()
        }
        assertEquals("Morning headlines", title)
        assertNull(container.childFragmentManager.findFragmentByTag("FeedLoadingFragment"))
    }
}
