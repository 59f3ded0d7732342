/*
 * Opens the default sheet twice over the g-101 feed, each time from a hand-built argument Bundle,
 * and records its DismissListener callbacks in one list. This sheet uses plain views, so each
 * check reads a TextView by id once the fragment's view exists. The Bundle keys must be the ones
 * the fragment reads: no description key is set, and that view is expected GONE.
 */
package glance.ui.sdk.appinstall

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.selrofen.AppStartTest
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.ui.sdk.openFeedAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The default install confirmation sheet (ConfirmationOciFragment) opened over the highlights feed as the feed page's
 * swipe-up opens it for an app CTA without a template: the app's details show (a missing one hides its view), "Install"
 * answers with the install-later flag it was given, the cross closes it unanswered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.appinstall.c6default"])
class DefaultConfirmationSheetTest : AppStartTest() {

    @Test
    fun sheetShowsTheAppAndAnswers() {
        val feed = openFeedAt("g-101")
        val answers = mutableListOf<Any>()
        // Builds a new fragment with the same arguments and listener on each call, so the second
        // sheet starts fresh after the first has been removed.
        fun open(): ConfirmationOciFragment {
            val sheet = ConfirmationOciFragment().apply {
                arguments = Bundle().apply {
                    putString("app.name", "Example Game")
                    putString("package.name", "com.example.game")
                    putString("app.size", "25 MB")
                    putFloat("rating", 4.5f)
                    putString("title", "Play now")
                    putString("download.count", "10M+")
                    // This flag is the value the Install button hands back, so false here is why
                    // the first answer is false.
                    putBoolean("install.later", false)
                }
                dismissListener = object : BaseOciFragment.DismissListener {
                    override fun onDismiss() { answers += "dismissed" }
                    override fun onResult(result: Boolean) { answers += result }
                }
            }
            sheet.show(feed.supportFragmentManager, "ConfirmationOciFragmentg-101")
            return sheet
        }
        // requireView throws while the view is null, so this is only used after the view has been
        // awaited.
        fun text(sheet: ConfirmationOciFragment, id: Int) = sheet.requireView().findViewById<TextView>(id)

        val sheet = open()
        // Each pass runs the main looper's pending work until the dialog fragment has created its
        // view.
        waitFor { shadowOf(Looper.getMainLooper()).idle(); sheet.view }
        assertEquals("Example Game", text(sheet, R.id.application_name).text.toString())
        assertEquals("25 MB", text(sheet, R.id.size).text.toString())
        assertEquals("10M+", text(sheet, R.id.download_count).text.toString())
        assertEquals(View.GONE, text(sheet, R.id.description).visibility) // no description given
        text(sheet, R.id.ok).performClick()
        waitFor { answers.isNotEmpty() }
        assertEquals(listOf<Any>(false), answers)
        // After answering, the sheet is gone from the fragment manager under its tag.
        assertNull(feed.supportFragmentManager.findFragmentByTag("ConfirmationOciFragmentg-101"))

        val again = open()
        waitFor { shadowOf(Looper.getMainLooper()).idle(); again.view }
        // The cross closes the sheet with onDismiss only, adding "dismissed" as the second entry.
        again.requireView().findViewById<View>(R.id.icon_cross).performClick()
        waitFor { answers.size == 2 }
        assertEquals(listOf<Any>(false, "dismissed"), answers)
    }
}
