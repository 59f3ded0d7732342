package com.selrofen.home

import android.app.Dialog
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import com.selrofen.AppStartTest
import com.selrofen.data.helper.AppStoreHolder
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.home.presentation.navigator.HomeNavigator
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home nudge engine's T2T4 sheet. With no enabled T2T4 nudge config the home shows none; enabled, the home
 * shows the sheet (its glance wallpaper badge, as the config asks, ten seconds later) and records the showing; its "Turn on" asks the app
 * to migrate the user to type 4 (the app's receiver turns the tagline on), and a recorded showing is not repeated.
 * Own sandbox: its app start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.home.d7t2t4"])
class T2T4NudgeTest : AppStartTest() {
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun GlHomeActivity.sheet() =
        (supportFragmentManager.findFragmentByTag(HomeNavigator.T2T4_SHEET) as? DialogFragment)?.dialog?.takeIf { it.isShowing }

    private fun GlHomeActivity.settle() = repeat(20) { idle(50); Thread.sleep(20) }

    @Test
    fun theEnginesT2T4ConfigShowsTheSheetAndItsTurnOnMigratesTheUser() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val prefs = AppStoreHolder.getStore()!!.sharedPreferences
        // The config the app publishes while migration is off: no sheet.
        prefs.edit().putString("glance.t2t4.nudge.config", """{"enabled":false}""").commit()
        val off = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        off.get().settle()
        assertNull(off.get().sheet())
        off.pause().stop().destroy()

        prefs.edit().putString("glance.t2t4.nudge.config", """{"enabled":true,"should_show_glance_wallpaper_btn":true,
            "should_record_nudge_shown":true,"migrate_user_on_nudge_visible":false,"migrate_user_on_nudge_went_on_bg":false}""").commit()
        val controller = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        val home = controller.get()
        val sheet = waitFor { idle(50); home.sheet() }
        val texts = texts(sheet)
        assertTrue(texts.toString(), texts.containsAll(listOf("Glance on your lock screen", "Turn on", "Not now")))
        // The glance wallpaper badge (the config's should_show_glance_wallpaper_btn) shows ten seconds after the sheet.
        assertFalse(texts.contains("Glance wallpaper"))
        idle(10_000)
        assertTrue(texts(sheet).contains("Glance wallpaper"))
        waitFor { prefs.getBoolean("glance.t2t4.nudge.shown", false).takeIf { it } }
        assertFalse(prefs.getBoolean("glance.pw.tagline.enabled", false))

        click(sheet, "Turn on")
        waitFor { idle(50); home.sheet() == null }
        assertEquals("HIGHLIGHTS", waitFor { idle(50); prefs.getString("glance.last.user.migration.source", null) })
        assertTrue(prefs.getBoolean("glance.pw.tagline.enabled", false))
        controller.pause().stop().destroy()

        // The showing is recorded: the next home start shows no sheet.
        val again = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        again.get().settle()
        assertNull(again.get().sheet())
        again.pause().stop().destroy()

        // A config that migrates on sight and records nothing: the user is migrated as the sheet shows, "Not now" closes
        // it, and the next start shows it again.
        prefs.edit().remove("glance.t2t4.nudge.shown").remove("glance.pw.tagline.enabled").remove("glance.last.user.migration.source")
            .putString("glance.t2t4.nudge.config", """{"enabled":true,"should_show_glance_wallpaper_btn":false,
            "should_record_nudge_shown":false,"migrate_user_on_nudge_visible":true,"migrate_user_on_nudge_went_on_bg":false}""").commit()
        val onSight = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        val shown = waitFor { idle(50); onSight.get().sheet() }
        waitFor { idle(50); prefs.getBoolean("glance.pw.tagline.enabled", false).takeIf { it } }
        click(shown, "Not now")
        waitFor { idle(50); onSight.get().sheet() == null }
        assertFalse(prefs.getBoolean("glance.t2t4.nudge.shown", false))
        onSight.pause().stop().destroy()
        val repeated = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        waitFor { idle(50); repeated.get().sheet() }
        repeated.pause().stop().destroy()
    }
}
