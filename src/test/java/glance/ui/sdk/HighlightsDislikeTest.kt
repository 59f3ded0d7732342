package glance.ui.sdk

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.internal.sdk.commons.Logger
import glance.sdk.feature_registry.FeatureOption
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.bubbles.views.BubbleContainerFragment
import glance.ui.sdk.bubbles.views.glance.fragments.ArticleGlanceFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dislike sheet of an article page (LikeDislikeControllerImpl, made by ArticleGlanceFragment over its view),
 * opened as the page's dislike control opens it: it offers the config's reasons whose bits the glance's bitmap holds,
 * holds the feed and hides the summary while open; a reason picked closes it a second later and reports it; with
 * auto swipe on and no reason it offers undo, which closes it. Own sandbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.highlightsdislike"])
class HighlightsDislikeTest : AppStartTest() {

    @Test
    fun aReasonPickedClosesTheSheetAndReportsIt() {
        val feed = openFeedAt("g-101")
        val container = feed.supportFragmentManager.findFragmentById(R.id.bubbles_container) as BubbleContainerFragment
        val pager = container.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val page = waitFor {
            shadowOf(Looper.getMainLooper()).idle()
            (container.childFragmentManager.findFragmentByTag("f${pager.currentItem}") as? ArticleGlanceFragment)
                ?.takeIf { it.view != null }
        }
        GlobalContext.get().get<FeatureRegistry>().applyEvent("glance.feature.dislike.dialog.options",
            FeatureOption.ObjectOption.INSTANCE.apply {
                value = """[{"text":"Not interested","iconUrl":"","dislikeOrder":1},""" +
                    """{"text":"Seen it already","iconUrl":"","dislikeOrder":2},{"text":"Offensive","iconUrl":"","dislikeOrder":4}]"""
            })
        val title = page.requireView().findViewById<View>(R.id.glance_title)
        val scrim = page.requireView().findViewById<View>(R.id.dislike_bg)
        assertEquals(View.VISIBLE, title.visibility)

        // no reason in the bitmap, auto swipe on: the sheet offers undo, which closes it
        page.likeDislikeController!!.showDislikeDialog(page.getCurrentGlance(), 8, true)
        shadowOf(Looper.getMainLooper()).idle()
        val undoPopup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(undoPopup.isShowing)
        assertEquals(View.GONE, undoPopup.contentView.findViewById<View>(R.id.option_container).visibility)
        assertFalse(pager.isUserInputEnabled)
        undoPopup.contentView.findViewById<View>(R.id.undo_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(undoPopup.isShowing)
        assertTrue(pager.isUserInputEnabled)
        assertEquals(View.GONE, scrim.visibility)

        // bitmap 5 holds the bits of the first and the third reason
        page.likeDislikeController!!.showDislikeDialog(page.getCurrentGlance(), 5, false)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        val options = popup.contentView.findViewById<LinearLayout>(R.id.dislike_option_container)
        assertEquals(listOf("Not interested", "Offensive"),
            (0 until options.childCount).map { options.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() })
        assertEquals(View.GONE, popup.contentView.findViewById<View>(R.id.undo_container).visibility)
        assertEquals(View.VISIBLE, scrim.visibility)
        assertEquals(View.GONE, title.visibility)
        assertFalse(pager.isUserInputEnabled)

        // the analytics transports log each event they are handed
        val logged = java.util.concurrent.CopyOnWriteArrayList<String>()
        Logger.plant(object : Logger.LogHandler() {
            override fun log(tag: String, priority: Int, message: String) { logged += message }
        })
        options.getChildAt(1).findViewById<View>(R.id.root_view).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertFalse(popup.isShowing)
        assertEquals(View.GONE, scrim.visibility)
        assertEquals(View.VISIBLE, title.visibility)
        assertTrue(pager.isUserInputEnabled)
        waitFor { logged.any { "glance_dislike_option" in it && "g-101" in it && "option" in it } }

        // opened again with no reason in the bitmap and auto swipe on: a new sheet shows
        page.likeDislikeController!!.showDislikeDialog(page.getCurrentGlance(), 8, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.isShowing)
    }
}
