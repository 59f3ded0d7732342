package glance.ui.sdk

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selrofen.AppStartTest
import com.selrofen.data.PictorialSettings
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import glance.sdk.GlanceController
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.bubbles.views.intro.HighlightsIntroActivity
import glance.ui.sdk.bubbles.views.glance.fragments.FeedLoadingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * C3: the lock screen's swipe (GlanceProvider's START_BINGE) opens the highlights feed before any glance was fetched: the
 * container covers it with the loading page (FeedLoadingFragment), which, the stored feed loading no glance with no
 * connection, shows the no-internet text; its retry, still offline, says there is no connection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.loading13"])
class HighlightsLoadingPageTest : AppStartTest() {

    @Test
    fun feedWithNoGlanceShowsTheLoadingPagesError() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted }
        app.contentResolver.call(Uri.parse("content://com.selrofen.internet.data.provider.GlanceProvider"), "START_BINGE", null, null)
        val intro = Robolectric.buildActivity(HighlightsIntroActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        intro.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).performClick()
        val feed = Robolectric.buildActivity(BubblesActivity::class.java, shadowOf(intro).nextStartedActivity).setup().visible().get()
        val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
        val page = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            (container.childFragmentManager.findFragmentByTag("FeedLoadingFragment") as FeedLoadingFragment?)
                ?.view?.takeIf { it.findViewById<View>(R.id.error_group).visibility == View.VISIBLE }
        }
        assertEquals("No internet connection", page.findViewById<TextView>(R.id.error_title).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.loading_group).visibility)
        page.findViewById<View>(R.id.retry_button).performClick()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
    }
}
