/*
 * Opens DiagnosticActivity for g-101 and bubble b-1 once the SDK is up with its EULA accepted and
 * a registered task has stored g-101. It checks the action bar title and that both ids are echoed
 * in the title and footer text. The primary button fills the description with the stored glance's
 * details inside a visible scroll view. The secondary button shows the empty text "No logs".
 */
package glance.ui.sdk.activity

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.internal.content.sdk.store.GlanceRoomDB
import glance.internal.sdk.commons.job.TaskRegistry
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The diagnostic screen names the glance and bubble, shows a fetched glance's stored details, and "No logs" (the SDK keeps none). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c14diagnostic"])
class DiagnosticActivityTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsIdsDetailsAndLogs() {
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && (GlanceSdkRegistry.getGlanceSdk() as GlanceController).isEulaAccepted }
        // The task is run directly, and the next step waits until its result is in the glance
        // table.
        TaskRegistry.getTask(52707540).execute()
        val dao = GlanceRoomDB.getInstance(app).glanceDao()
        // The block yields the entity, or null while g-101 is not yet stored, and queries on
        // Dispatchers.IO.
        waitFor { runBlocking(Dispatchers.IO) { dao.getGlanceEntity("g-101") } }

        val intent = Intent(app, DiagnosticActivity::class.java).putExtra("glanceId", "g-101").putExtra("bubbleId", "b-1")
        val activity = Robolectric.buildActivity(DiagnosticActivity::class.java, intent).setup().get()
        val b = activity.binding
        assertEquals(listOf("Diagnostics", "Bubble Id : b-1", "Glance Id : g-101"),
            listOf(activity.supportActionBar!!.title.toString(), b.titleText.text.toString(), b.footerText.text.toString()))

        b.primaryButton.performClick()
        // The details arrive asynchronously. Each attempt idles the main looper so posted updates
        // land, and yields null while the text is empty.
        val details = waitFor { shadowOf(Looper.getMainLooper()).idle(); b.descriptionText.text.toString().takeIf { it.isNotEmpty() } }
        // The shown text is the failure message, so a mismatch prints what the screen held.
        assertTrue(details, details.contains("Morning headlines"))
        assertEquals(View.VISIBLE, b.scrollView.visibility)

        b.secondaryButton.performClick()
        // Same idle-then-check loop, waiting for the empty text to become visible.
        waitFor { shadowOf(Looper.getMainLooper()).idle(); b.emptyText.visibility == View.VISIBLE }
        assertEquals("No logs", b.emptyText.text.toString())
    }
}
