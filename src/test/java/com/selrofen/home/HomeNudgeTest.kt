package com.selrofen.home

import android.app.Dialog
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.selrofen.AppStartTest
import com.selrofen.home.dialog.domain.model.DeviceStateDialogFeature
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.runConfigFetchJob
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import glance.sdk.feature_registry.FeatureRegistry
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

/**
 * The home nudge engine's keep-screen-on nudge. With the config off the home keeps nothing on; with it on the home
 * keeps the screen on, and after five idle minutes (a touch starts them again) asks whether the user is still there: Yes keeps it on, no answer
 * within the dialog's duration lets it go off. Own sandbox: its app start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.home.d7nudge"])
class HomeNudgeTest : AppStartTest() {
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun GlHomeActivity.keepsScreenOn() = window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    private fun GlHomeActivity.stillThereDialog() =
        (supportFragmentManager.findFragmentByTag("DeviceStateDialogFragment${DeviceStateDialogFeature.KeepScreenOn}") as? DialogFragment)
            ?.dialog?.takeIf { it.isShowing }

    @Test
    fun keepsTheScreenOnWhileTheUserIsThere() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val off = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        idle(6 * 60_000)
        assertEquals(false, off.get().keepsScreenOn())
        assertNull(off.get().stillThereDialog())
        off.pause().stop().destroy()

        // The config fetch (job 52111391): the backend's config turns the nudge on (uiConfig.keepScreenOnConfig).
        runConfigFetchJob()
        val flags = GlobalContext.get().get<FeatureRegistry>()
        waitFor { flags.isKeepScreenOnEnabled.defaultValue?.contains("true") }
        val controller = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        val home = controller.get()
        waitFor { home.keepsScreenOn() }
        idle(4 * 60_000)
        // A touch: the user is there, the idle minutes start again.
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        idle(4 * 60_000)
        assertNull(home.stillThereDialog())
        idle(60_000 + 100)
        val asked = waitFor { home.stillThereDialog() }
        val texts = texts(asked)
        assertEquals(true, texts.contains("Are you still there?"))

        // Yes: the dialog goes, the screen stays on, and the idle timer starts again
        clickYes(asked)
        waitFor { home.stillThereDialog() == null }
        assertEquals(true, home.keepsScreenOn())
        idle(5 * 60_000 + 100)
        waitFor { home.stillThereDialog() }
        // No answer within the dialog's 20 s: it goes, and the screen may go off
        idle(20_000 + 100)
        waitFor { home.stillThereDialog() == null && !home.keepsScreenOn() }
        controller.pause().stop().destroy()
    }

    private fun clickYes(dialog: Dialog) {
        composeNodes(dialog).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        idle(100)
    }
}
