/*
 * Each test opens the highlights feed at glance g-101 and prepares an install for one app in the
 * PostUnlockIntentHandler singleton. It then shows the dialog with its arguments, clicks one of
 * its controls, and polls until the "recursive" tag is gone. It checks the handler's fields and
 * the activities the shadow application recorded as started. The open helper discards earlier
 * starts first, so any started activity seen later comes from the dialog's action.
 */
package glance.ui.sdk.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.content.sdk.model.AppMeta
import glance.render.sdk.PostUnlockIntentHandler
import glance.ui.sdk.R
import glance.ui.sdk.bubbles.views.BubblesActivity
import glance.ui.sdk.openFeedAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The app-install dialog (AppInstallRecursiveDialogFragment) over the highlights feed, for an install the feed's
 * CTA prepared: it shows the app and the actions its arguments name; "install later" hands the prepared install on
 * (it starts once the phone is unlocked: here at once) with its toast, "retry" starts the last install again, the cross
 * drops the pending install.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.fragment.c6recursive"])
class AppInstallRecursiveDialogTest : AppStartTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The tests compare only this intent's data URI with the started activity's data, not the
     * whole intent.
     */
    private val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.game"))

    /**
     * The vararg pairs are spread after the fixed keys. A button whose text and action keys are
     * not passed stays INVISIBLE, as the tests check for both the positive and the negative
     * button.
     */
    private fun open(feed: BubblesActivity, vararg actions: Pair<String, String>): AppInstallRecursiveDialogFragment {
        // The JSON holds one AppMeta, so the handler's appMetaList starts with a single entry; the
        // third argument is passed as null.
        PostUnlockIntentHandler.prepareIntent(market, listOf(Gson().fromJson("""{"appName":"Example Game",
            "packageName":"com.example.game"}""", AppMeta::class.java)), null)
        // nextStartedActivity removes and returns the oldest recorded start, so this loop empties
        // the queue. Without it, starts made while the feed opened or the install was prepared
        // would be taken for the dialog's.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val dialog = AppInstallRecursiveDialogFragment().apply {
            arguments = bundleOf("app.name" to "Example Game", "app.size" to "25 MB", "rating" to 4.5f,
                "title" to "Install Example Game?", *actions)
        }
        // The "recursive" tag is what each test polls for; the tag resolving to null means the
        // dialog was dismissed.
        dialog.show(feed.supportFragmentManager, "recursive")
        // The view exists only after the show transaction runs, so the tests' findViewById calls
        // wait for it here.
        waitFor { dialog.view }
        return dialog
    }

    @Test
    fun installLaterHandsThePreparedInstallOn() {
        val feed = openFeedAt("g-101")
        val dialog = open(feed, "positive.text" to "Install later", "positive.action" to "installLater")
        val view = dialog.requireView()
        assertEquals("Example Game", view.findViewById<TextView>(R.id.app_name).text.toString())
        assertEquals("25 MB", view.findViewById<TextView>(R.id.size).text.toString())
        assertEquals("Install Example Game?", view.findViewById<TextView>(R.id.tv_oci_title).text.toString())
        // No negative keys were passed, so that button is hidden.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.tv_oci_negative_btn).visibility)

        view.findViewById<TextView>(R.id.tv_oci_positive_btn).apply { assertEquals("Install later", text.toString()) }.performClick()
        waitFor { feed.supportFragmentManager.findFragmentByTag("recursive") == null }
        assertEquals("Example Game will be installed once you unlock your phone", ShadowToast.getTextOfLatestToast())
        val handler = PostUnlockIntentHandler.getInstance()
        // Both must hold together: the install is flagged for later, and the pending install was
        // handed on rather than left in the handler.
        assertTrue(handler.isInstallLater)
        assertNull(handler.pendingInstall)
        // Because the queue was emptied in open, this start can only come from the install-later
        // action.
        assertEquals(market.data, shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun retryStartsTheLastInstallAgainAndKeepsItsApps() {
        val feed = openFeedAt("g-101")
        val handler = PostUnlockIntentHandler.getInstance()
        val dialog = open(feed, "negative.text" to "Retry", "negative.action" to "retry")
        // submit starts the prepared install once; the next line consumes that start so the
        // retry's own start can be told apart.
        handler.submit(app)
        assertEquals(market.data, shadowOf(app).nextStartedActivity.data)
        // A non-null error lets the test show that retry resets it to null.
        handler.installError = "download failed"

        dialog.requireView().findViewById<TextView>(R.id.tv_oci_negative_btn).performClick()
        waitFor { feed.supportFragmentManager.findFragmentByTag("recursive") == null }
        assertNull(handler.installError)
        // A second start with the same market URI proves the retry re-sent the last install.
        assertEquals(market.data, shadowOf(app).nextStartedActivity.data)
        // Retry keeps the single prepared app rather than clearing or duplicating the list.
        assertEquals(1, handler.appMetaList!!.size)
    }

    @Test
    fun crossDropsThePendingInstall() {
        val feed = openFeedAt("g-101")
        val view = open(feed).requireView()
        // open was called with no action pairs, so the positive button is hidden as well.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.tv_oci_positive_btn).visibility)
        view.findViewById<View>(R.id.icon_cross).performClick()
        waitFor { feed.supportFragmentManager.findFragmentByTag("recursive") == null }
        val handler = PostUnlockIntentHandler.getInstance()
        assertNull(handler.pendingInstall)
        assertNull(handler.appMetaList)
        // A null result means the cross started nothing after open emptied the queue.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
