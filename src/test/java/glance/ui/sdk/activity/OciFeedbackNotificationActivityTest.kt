/*
 * One Robolectric test: it turns Glance on, waits for the SDK, then builds the feedback
 * notification screen and checks it has finished with a cancelled result.
 */
package glance.ui.sdk.activity

import android.app.Activity
import android.provider.Settings
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The install-feedback notification's screen waits for the SDK and then finishes, cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c6feedback"])
class OciFeedbackNotificationActivityTest : AppStartTest() {
    /**
     * The test application, used only for its content resolver.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun finishesOnceTheSdkIsUp() {
        // Glance is switched on before the SDK wait, as in the other screen tests.
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        // The screen finishes during setup itself, so no wait is needed after it.
        val activity = Robolectric.buildActivity(OciFeedbackNotificationActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        // RESULT_CANCELED is also the code an activity reports when it never sets one.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
