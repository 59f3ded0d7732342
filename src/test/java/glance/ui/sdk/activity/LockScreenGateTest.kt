package glance.ui.sdk.activity

import android.provider.Settings
import com.selrofen.AppStartTest
import com.selrofen.waitFor
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.ui.sdk.bubbles.views.BubblesActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A lock-screen SDK screen (the highlights feed) opens only while Glance is on, and finishes otherwise.
 * Own sandbox (instrumentedPackages differ): the SDK's statics start empty, so this app's start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["glance.ui.sdk.activity.c1"])
class LockScreenGateTest : AppStartTest() {
    @Test
    fun opensOnlyWhileGlanceIsOn() {
        // System UI's switch turns Glance on; the app passes it to the SDK.
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        assertFalse(Robolectric.buildActivity(BubblesActivity::class.java).setup().get().isFinishing)
        (GlanceSdkRegistry.getGlanceSdk() as GlanceController).disableGlance(null)
        assertTrue(Robolectric.buildActivity(BubblesActivity::class.java).setup().get().isFinishing)
    }
}
