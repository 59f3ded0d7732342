/*
 * Sends the launcher's shortcut-added broadcast to the home shell twice: once while it is stopped,
 * when the config flag must stay false, and once after it has started again, when the flag must
 * turn true. The stopped case runs first, so the later true can only come from the second
 * broadcast.
 */
package com.selrofen.home

import android.content.Intent
import android.provider.Settings
import com.selrofen.AppStartTest
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.home.presentation.broadcast_recievers.AppShortcutBroadcaster
import com.selrofen.waitFor
import glance.render.sdk.config.ConfigValues
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** While the home shell is shown, the launcher's shortcut-added answer marks the app shortcut added; once the
 * home has stopped, nobody takes it. Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.home.d1shortcut"])
class HomeAppShortcutTest : AppStartTest() {
    @Test
    fun theShortcutAnswerMarksTheShortcutAdded() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val config = GlobalContext.get().get<ConfigValues>()
        val controller = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        // setup() takes the activity through resume; stop leaves it created but not started.
        controller.stop()
        // setPackage restricts delivery to receivers in this app.
        app.sendBroadcast(Intent(AppShortcutBroadcaster.ACTION_SHORTCUT_ADDED).setPackage(app.packageName))
        // Twenty rounds of 20 ms sleeps give at least 400 ms for any delivery, so the false below
        // is not read before a receiver could have run.
        repeat(20) { waitFor { true }; Thread.sleep(20) }
        assertEquals(false, config.isAppShortcutAdded)

        controller.start()
        app.sendBroadcast(Intent(AppShortcutBroadcaster.ACTION_SHORTCUT_ADDED).setPackage(app.packageName))
        // Waits until the second broadcast has set the flag.
        waitFor { config.isAppShortcutAdded }
    }
}
