/*
 * Opens the feed on g-101, waits for its article page and drives its like and dislike controls by
 * clicks. After each click it checks two things: the widgets' state at once, and the liked state
 * held by the page's view model, which changes later and is polled. The like must set the toggle
 * and count. The dislike must undo the like, show a popup offering undo, show the dislike
 * background and stop the pager taking swipes.
 */
package glance.ui.sdk

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.bubbles.views.glance.fragments.ArticleGlanceFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An article page's controls (ViewStubControllerImpl, made by ArticleGlanceFragment over its view): a tap on its
 * like likes the glance (stored through the view model's like), and its dislike, which the stand-in's glances allow
 * with undo, takes the like back and opens the page's dislike sheet. Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.highlightspagecontrols"])
class HighlightsPageControlsTest : AppStartTest() {

    @Test
    fun likeTapLikesTheGlanceAndDislikeOpensTheSheet() {
        val feed = openFeedAt("g-101")
        val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
        val pager = container.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val page = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            (container.childFragmentManager.findFragmentByTag("f${pager.currentItem}") as? ArticleGlanceFragment)
                ?.takeIf { it.view != null }
        }
        val view = page.requireView()
        // This is the view model the page's controls write to, so liked() reads the state the
        // clicks change.
        val viewModel = page.bubbleViewModel()
        // isLikedGlance is called inside runBlocking on every check, so waitFor can poll it until
        // the stored state catches up.
        fun liked() = runBlocking { viewModel.isLikedGlance("g-101") }
        val like = view.findViewById<CompoundButton>(R.id.like_toggle)
        // Both the view model and the toggle start unliked, so any later change comes from the
        // clicks.
        assertFalse(liked())
        assertFalse(like.isChecked)

        // The click goes to the container, not the toggle. The toggle and count update at once,
        // while the stored like is waited for below.
        view.findViewById<View>(R.id.like_container).performClick()
        assertTrue(like.isChecked)
        assertEquals("1", view.findViewById<TextView>(R.id.like_count_text).text.toString())
        waitFor { shadowOf(Looper.getMainLooper()).idle(); liked() }

        val dislike = view.findViewById<View>(R.id.dislike_container)
        // The dislike control must be visible for this glance, or its click below would test
        // nothing.
        assertEquals(View.VISIBLE, dislike.visibility)
        dislike.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(like.isChecked)
        assertTrue(view.findViewById<CompoundButton>(R.id.dislike_toggle).isChecked)
        // Removing the like is asynchronous too, so the view model is polled until it reports the
        // glance as no longer liked.
        waitFor { shadowOf(Looper.getMainLooper()).idle(); !liked() }
        // The dislike sheet is a popup window, so it is found through the application's shadow as
        // the latest popup shown.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        assertEquals(View.VISIBLE, popup.contentView.findViewById<View>(R.id.undo_container).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.dislike_bg).visibility)
        // While the sheet is up, the pager takes no user swipes, so the disliked page stays in
        // place.
        assertFalse(pager.isUserInputEnabled)
    }
}
