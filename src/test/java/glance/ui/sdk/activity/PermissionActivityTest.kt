/*
 * Robolectric tests that write a location permission config into the SDK's general preferences and
 * start the permission screen with a request code. One test goes through rationale, request and
 * grant, then restarts to hit the cap. The other delivers an empty result.
 */
package glance.ui.sdk.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.ui.sdk.SdkInjector
import glance.ui.sdk.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The permission screen shows its rationale up to the configured number of times, asks for the location permission and returns the grant. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c14permission"])
class PermissionActivityTest : AppStartTest() {
    /**
     * The test application, used as the intents' context.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun rationaleThenRequestThenCapped() {
        // Waits for the SDK's injector before writing to its general preferences.
        val prefs = waitFor { SdkInjector.injector }.renderConfig.generalPrefs.preferences
        // nudgeFrequency 1 allows the rationale to be shown once for location.
        prefs.edit().putString("permission", "{\"location\":{\"nudgeFrequency\":1}}").commit()
        // per_id picks the location entry, and req_code 7 is echoed in the result intent.
        val intent = Intent(app, PermissionActivity::class.java).putExtra("per_id", "location").putExtra("req_code", 7)

        val activity = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.layout_dialog).visibility)
        // The request button asks the system for fine location only.
        activity.findViewById<View>(ViewIds.btn_request_permission).performClick()
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // Delivers the grant as the system would, with the same request code 7.
        activity.onRequestPermissionsResult(7, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // A grant is reported with result code 1, and the request code comes back in the result
        // intent.
        assertEquals(1, shadowOf(activity).resultCode)
        assertEquals(7, shadowOf(activity).resultIntent.getIntExtra("req_code", 0))
        assertTrue(activity.isFinishing)

        // The rationale was shown once, the configured maximum: the next start cancels.
        val capped = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
        // The start past the cap ends at once with -11, the code the next test's denial also gets.
        assertEquals(-11, shadowOf(capped).resultCode)
        assertTrue(capped.isFinishing)
    }

    @Test
    fun interruptedRequestIsADenial() {
        val prefs = waitFor { SdkInjector.injector }.renderConfig.generalPrefs.preferences
        prefs.edit().putString("permission", "{\"location\":{\"nudgeFrequency\":1}}").commit()
        val intent = Intent(app, PermissionActivity::class.java).putExtra("per_id", "location").putExtra("req_code", 7).putExtra("s_rat", false)

        // A fresh start with this intent; the result below is delivered without a click.
        val activity = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
        // An interrupted or cancelled request delivers no permissions and no grant results.
        activity.onRequestPermissionsResult(7, arrayOf(), intArrayOf())
        // Empty permission and grant arrays count as a denial: -11, then finish.
        assertEquals(-11, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
