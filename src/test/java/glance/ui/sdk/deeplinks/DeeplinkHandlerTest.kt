package glance.ui.sdk.deeplinks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import com.selrofen.AppStartTest
import com.selrofen.data.PictorialSettings
import com.selrofen.internet.R
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.activity.DeeplinkHandler
import glance.ui.sdk.bubbles.views.intro.HighlightsIntroActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A glance:// tab link opens the splash from its manifest filter; once the SDK is up it opens the highlights with the link. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.deeplinks.c2"])
class DeeplinkHandlerTest : AppStartTest() {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun tabLinkOpensTheHighlights() {
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled }
        // The url parameter is percent-encoded inside the link, so the comparison with the opened
        // intent's data covers the encoded form as well.
        val link = Uri.parse("glance://live?url=https%3A%2F%2Flive.app.example%2Fshow&spl=false")
        val view = Intent(Intent.ACTION_VIEW, link).setPackage(app.packageName)
        // The !! fails the test when no activity in the package matches the intent.
        assertEquals(DeeplinkHandler::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)

        val splash = Robolectric.buildActivity(DeeplinkHandler::class.java, view).setup().get()
        // Checked right after setup, with the SDK already awaited above.
        assertEquals(View.GONE, splash.findViewById<ProgressBar>(R.id.progress_bar).visibility)
        // The splash starts the next screen only after setup, so this polls until an intent has
        // been recorded.
        val opened = waitFor { shadowOf(splash).nextStartedActivity }
        assertEquals(HighlightsIntroActivity::class.java.name, opened.component!!.className)
        // Uri equality compares the string forms, so any re-encoding or dropped parameter on the
        // way would fail this check.
        assertEquals(link, opened.data)
        assertTrue(splash.isFinishing)
    }
}
