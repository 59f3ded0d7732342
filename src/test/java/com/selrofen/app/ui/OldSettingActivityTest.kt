/*
 * Opens the older settings host with a link carrying a referrer, with System UI's pictorial
 * version code at 0 and enable play at 1. It then waits until the fragment container holds the new
 * settings fragment. That fragment's arguments must carry the link's referrer unchanged.
 */
package com.selrofen.app.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.selrofen.AppStartTest
import com.selrofen.R
import com.selrofen.data.PictorialSettings
import com.selrofen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The older settings host picks the settings fragment System UI's version supports and hands it the link's referrer. */
@Config(instrumentedPackages = ["com.selrofen.app.ui.oldsetting"])
@RunWith(RobolectricTestRunner::class)
class OldSettingActivityTest : AppStartTest() {
    @Test
    fun hostsTheFragmentSystemUiSupportsWithTheReferrer() {
        val app = RuntimeEnvironment.getApplication()
        // Version code 0 is the System UI version the test pairs with the new settings fragment.
        // Enable play is set to 1 before the activity starts, so both values are in place when it
        // picks its fragment.
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_version_code", 0)
        Settings.System.putInt(app.contentResolver, PictorialSettings.enablePlayKey, 1)
        // The referrer comes in as a query parameter of the intent's data URI, not as an extra.
        val intent = Intent(app, OldSettingActivity::class.java).setData(Uri.parse("glance://settings?referrer=widget"))
        val activity = Robolectric.buildActivity(OldSettingActivity::class.java, intent).setup().get()
        // The nullable cast gives null while the container is empty, so the wait keeps polling. A
        // fragment of another type fails the cast at once.
        val fragment = waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NewSettingsFragment? }
        assertEquals("widget", fragment.requireArguments().getString("referrer"))
    }
}
