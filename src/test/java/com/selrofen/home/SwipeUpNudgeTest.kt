package com.selrofen.home

import android.os.Looper
import android.provider.Settings
import com.selrofen.AppStartTest
import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.domain.models.NudgeState
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.selrofen.waitFor
import glance.render.sdk.config.ConfigValues
import glance.sdk.GlanceSdkRegistry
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
 * The feed's swipe-up nudge (the home nudge engine's swipe-up source, SwipeUpNudgeAnimView over the feed): 1.5 s
 * after a home start, with the stored counts under their caps, the feed shows its animation, which counts a showing; its
 * end hides it. Once the user has swiped past the first glance as often as the cap (4), it stays away.
 * Own sandbox: its app start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.home.d6swipe"])
class SwipeUpNudgeTest : AppStartTest() {
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun showsTheSwipeUpNudgeUnderItsCaps() {
        val app = RuntimeEnvironment.getApplication()
        Settings.System.putInt(app.contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val config = GlobalContext.get().get<ConfigValues>()
        val controller = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        val nudge = controller.get().swipeNudge()
        // Only the feed's nudge view, drawn for the engine's Shown, reports the showing; its animation's end hides it.
        waitFor { idle(100); config.swipeNudgeShownCount == 1 }
        waitFor { idle(100); nudge() == NudgeResult.NudgeBanner.Hide }
        controller.pause().stop().destroy()

        repeat(4) { config.incrementUserSwipeCount() }
        val again = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        val next = again.get().swipeNudge()
        idle(3_000)
        assertNull(next())
        assertEquals(1, config.swipeNudgeShownCount)
        again.pause().stop().destroy()
    }

    private fun GlHomeActivity.swipeNudge(): () -> NudgeResult? {
        val homeViewModel = viewModelStore.keys().firstNotNullOf { viewModelStore[it] as? HomeViewModel }
        return { (homeViewModel.nudgeStates().value as? NudgeState.Showing)?.result as? NudgeResult.NudgeBanner }
    }
}
