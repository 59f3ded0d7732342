/*
 * Opens the feed on g-101 and rebuilds its current page's stored glance with sharing allowed. It
 * then shows the more-options sheet for that glance over the feed and checks which option rows
 * show. Finally it checks that a share click reaches a recording listener and that the sheet is
 * removed.
 */
package glance.ui.sdk

import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.ui.sdk.bubbles.models.BubbleGlance
import glance.ui.sdk.bubbles.models.MoreOption
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.bubbles.views.MoreOptionsFragment
import glance.ui.sdk.bubbles.views.getInstance
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A glance's more-options sheet (MoreOptionsFragment), opened over the feed's page as the overflow menu opens it
 * (getInstance with the page's glance, a weak listener): it offers what the glance allows (a shareable glance its
 * share, not the feedback or wallpaper it does not allow) and hands the chosen option to the listener, closing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.highlightsmoreoptions"])
class HighlightsMoreOptionsTest : AppStartTest() {

    @Test
    fun sheetOffersWhatTheGlanceAllowsAndHandsOnTheChoice() {
        val feed = openFeedAt("g-101")
        val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
        val pager = container.requireView().findViewById<ViewPager2>(R.id.viewPager)
        // The current page is looked up by its fragment tag, "f" plus the pager's current item,
        // and the test waits until the fragment has a view.
        val page = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            container.childFragmentManager.findFragmentByTag("f${pager.currentItem}")?.takeIf { it.view != null }
        }
        // The page's arguments hold its glance under "bubble.glance". Its content is copied with
        // isShareable forced to true and every other field kept, so the share row has a reason to
        // show.
        val stored = page.requireArguments().getParcelable<BubbleGlance>("bubble.glance")!!
        val glance = BubbleGlance(stored.glanceId, stored.type, stored.title, stored.content!!.copy(isShareable = true))
        val chosen = mutableListOf<MoreOption?>()
        val listener = object : MoreOptionsFragment.DismissListener {
            // The listener only records what it is handed. onDismiss stays empty because removal
            // is checked through isAdded instead.
            override fun onOptionSelected(moreOption: MoreOption?) { chosen += moreOption }
            override fun onDismiss() {}
        }
        // The sheet keeps its listener only through a WeakReference, set after getInstance has
        // built the sheet from the glance.
        val sheet = MoreOptionsFragment.getInstance(glance).apply { this.listener = WeakReference(listener) }
        sheet.show(feed.supportFragmentManager, "MoreOptionsFragment")
        // show commits its transaction asynchronously, and idling the main looper lets it run so
        // requireView has a view.
        shadowOf(Looper.getMainLooper()).idle()
        val view = sheet.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.view_group_share).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.view_group_send_feedback).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.view_group_set_wallpaper).visibility)
        view.findViewById<View>(R.id.view_group_share).performClick()
        // Idling again lets the dismissal caused by the click complete before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one entry is expected: the single click delivered SHARE once, and nothing came
        // through onOptionSelected before it.
        assertEquals(listOf(MoreOption.SHARE), chosen)
        assertFalse(sheet.isAdded)
    }
}
