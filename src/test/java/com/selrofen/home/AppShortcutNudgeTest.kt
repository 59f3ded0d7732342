package com.selrofen.home

import android.content.pm.ShortcutManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.selrofen.AppStartTest
import com.selrofen.R
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.home.presentation.navigator.HomeNavigator
import com.selrofen.storedAnalyticsEvents
import com.selrofen.waitFor
import glance.render.sdk.config.ConfigValues
import glance.sdk.GlanceSdkRegistry
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.RemoteFeature
import glance.sdk.feature_registry.RemoteFeatureImpl
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The home nudge engine's add-shortcut sheet. Off in the config, the home shows none; on, under its limits, the home
 * shows the sheet with the config's texts (its cross closes it; a used-up daily limit shows none); its add asks the launcher to pin the home's shortcut, whose answer marks the
 * shortcut added, and the next home start shows no sheet. Own sandbox: its app start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.home.d7shortcut"])
class AppShortcutNudgeTest : AppStartTest() {
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun GlHomeActivity.sheet() =
        (supportFragmentManager.findFragmentByTag(HomeNavigator.APP_SHORTCUT_SHEET) as? DialogFragment)?.dialog?.takeIf { it.isShowing }

    private fun RemoteFeature.store(value: String) = (this as RemoteFeatureImpl).prefs.edit().putString(rawValue, value).commit()

    private fun GlHomeActivity.settle() = repeat(20) { idle(50); Thread.sleep(20) }

    @Test
    fun theSheetShowsUnderItsLimitsAndItsAddPinsTheShortcut() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val flags = GlobalContext.get().get<FeatureRegistry>()
        val config = GlobalContext.get().get<ConfigValues>()

        val off = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        off.get().settle()
        assertNull(off.get().sheet())
        off.pause().stop().destroy()

        flags.featureAddShortcutEnabled.setFlag(true)
        flags.featureAddShortcutDialogShownDailyLimit.store("1")
        flags.featureAddShortcutDialogShownLifetimeLimit.store("3")
        flags.featureAddShortcutHeader.store("Glance on your home")
        // Shown once, closed with its cross: counted, nothing pinned.
        val first = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        val closed = waitFor { idle(50); first.get().sheet() }
        waitFor { config.appShortcutDialogLifetimeCount.takeIf { it == 1 } }
        // Its showing goes to the SDK's app_shortcut event, as the highlights' sheet sends it (checked while it is up: the
        // dismissal's and the add's events run in the sheet's view-model scope, which its closing may cancel first).
        waitFor { idle(50); storedAnalyticsEvents().firstOrNull { it.first == "app_shortcut" && "dialog_shown" in it.second } }
        closed.findViewById<android.view.View>(R.id.iconCross).performClick()
        waitFor { idle(50); first.get().sheet() == null }
        assertEquals(0, app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.size)
        first.pause().stop().destroy()

        // The day's one showing is used: no sheet until the daily limit allows another.
        val limited = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        limited.get().settle()
        assertNull(limited.get().sheet())
        limited.pause().stop().destroy()

        flags.featureAddShortcutDialogShownDailyLimit.store("2")
        val controller = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        val home = controller.get()
        val sheet = waitFor { idle(50); home.sheet() }
        waitFor { idle(50); sheet.findViewById<TextView>(R.id.title).text.toString().takeIf { it == "Glance on your home" } }
        waitFor { config.appShortcutDialogLifetimeCount.takeIf { it == 2 } }

        sheet.findViewById<TextView>(R.id.addShortcut).performClick()
        waitFor { idle(50); home.sheet() == null }
        assertEquals("Glance on your home is being added to your home screen", ShadowToast.getTextOfLatestToast())
        val pinned = waitFor { app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(GlHomeActivity::class.java.name), pinned.map { it.intent?.component?.className })
        waitFor { idle(50); config.isAppShortcutAdded }
        controller.pause().stop().destroy()

        // Added: the next start shows no sheet, though the limits would allow one.
        flags.featureAddShortcutDialogShownDailyLimit.store("3")
        val again = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        again.get().settle()
        assertNull(again.get().sheet())
        again.pause().stop().destroy()
    }
}
