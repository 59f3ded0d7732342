package glance.ui.sdk

import android.app.KeyguardManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.bubbles.views.MobileNativeAdFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The lock-screen tap on the fetched sponsored glance g-105 (a type-5 glance) opens the highlights feed on its
 * native ad page, MobileNativeAdFragment. Google Mobile Ads' stand-in fills no ad, so the page's ad container stays
 * empty and, the phone being unlocked, the space shows where the unlock message would. A Tamil phone (the backend
 * serves g-105 only to it). Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.highlightsnativead"], qualifiers = "ta-rIN")
class HighlightsNativeAdTest : AppStartTest() {

    @Test
    fun sponsoredGlanceOpensTheNativeAdPageWithNoAd() {
        val view = nativeAdPageAt("g-105")
        assertEquals(0, view.findViewById<FrameLayout>(R.id.ad_container).childCount)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.space).visibility)
    }

    /** With no ad the page counts it as an app promotion: on a locked phone it shows the unlock message instead of the space. */
    @Test
    fun lockedPhoneShowsTheUnlockMessage() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val view = nativeAdPageAt("g-105")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.space).visibility)
    }

    private fun nativeAdPageAt(glanceId: String): View {
        val feed = openFeedAt(glanceId)
        val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
        val pager = container.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val page = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            container.childFragmentManager.findFragmentByTag("f${pager.currentItem}") as? MobileNativeAdFragment
        }
        return page.requireView()
    }
}
