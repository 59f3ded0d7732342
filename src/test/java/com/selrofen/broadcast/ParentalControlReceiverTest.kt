/*
 * Sends the parental-control broadcast twice and waits for SettingActivity's component state to
 * follow. Status 1 disables it and is also stored in shared preferences; status 0 enables it
 * again.
 */
package com.selrofen.broadcast

import com.selrofen.waitFor
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The parental-control broadcast with status 1 turns the settings screen off; status 0 turns it back on. */
@RunWith(RobolectricTestRunner::class)
class ParentalControlReceiverTest {
    @Test
    fun statusOneDisablesSettings() {
        val app = RuntimeEnvironment.getApplication()
        val settings = ComponentName("com.selrofen.internet", "com.selrofen.app.ui.SettingActivity")
        app.sendBroadcast(Intent(ParentalControlReceiver.ACTION_ANSHIN_SUBSCRIPTION).putExtra(ParentalControlReceiver.STATUS, 1))
        waitFor { app.packageManager.getComponentEnabledSetting(settings) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED }
        // The default of -1 makes the check fail if the receiver stored nothing.
        assertEquals(1, app.getSharedPreferences("com.selrofen.internet", Context.MODE_PRIVATE).getInt("glance.parentalcontrol.state.coloros", -1))

        // Here the status is sent as the String "0", not an Int; the test expects the receiver to
        // accept it and re-enable the screen.
        app.sendBroadcast(Intent(ParentalControlReceiver.ACTION_ANSHIN_SUBSCRIPTION).putExtra(ParentalControlReceiver.STATUS, "0"))
        waitFor { app.packageManager.getComponentEnabledSetting(settings) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED }
    }
}
