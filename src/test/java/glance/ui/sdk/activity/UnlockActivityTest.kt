/*
 * One Robolectric test that builds the unlock screen three times. The first build has
 * accessibility off. The other two have it on: one is closed by a touch and the other by a
 * screen-off broadcast.
 */
package glance.ui.sdk.activity

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import com.selrofen.AppStartTest
import glance.ui.sdk.ViewIds
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The unlock screen stays only while accessibility is on, and a touch or the screen going off closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c14unlock"])
class UnlockActivityTest : AppStartTest() {
    /**
     * The test application. Its accessibility manager and broadcasts drive the screen.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun staysWithAccessibilityUntilTouchedOrScreenOff() {
        // Accessibility is off by default, so the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(UnlockActivity::class.java).setup().get().isFinishing)

        // Robolectric's shadow turns accessibility on for this application's manager and all later
        // builds.
        shadowOf(app.getSystemService(AccessibilityManager::class.java)).setEnabled(true)
        val touched = Robolectric.buildActivity(UnlockActivity::class.java).setup().get()
        assertFalse(touched.isFinishing)
        val now = SystemClock.uptimeMillis()
        // A single ACTION_DOWN at (1, 1) on the content body closes the screen; no up event is
        // sent.
        touched.findViewById<View>(ViewIds.content_body).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(touched.isFinishing)

        val screenOff = Robolectric.buildActivity(UnlockActivity::class.java).setup().get()
        // Screen-off arrives as a broadcast. Idling the main looper below lets the screen's
        // receiver run before the check.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screenOff.isFinishing)
    }
}
