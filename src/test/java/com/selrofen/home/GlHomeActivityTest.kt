package com.selrofen.home

import android.content.Intent
import android.provider.Settings
import com.selrofen.AppStartTest
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.navigation.peek.PeekNavigationHost
import com.selrofen.waitFor
import glance.internal.sdk.commons.analytics.CtaStage
import glance.internal.sdk.commons.analytics.CtaStageTracker
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home shell opens over the lock screen on its Koin scope, and hands a peek intent to its peek navigator.
 * Own sandbox: its app start is the SDK start, which starts Koin with the home module. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.home.d1"])
class GlHomeActivityTest : AppStartTest() {
    @Test
    fun opensOnItsScopeAndTakesPeekIntents() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val controller = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        val home = controller.get()
        assertFalse(home.isFinishing)
        // onStart declared the screen as the scope's hosts and started the session (its view model from HomeViewModelDefinition).
        assertSame(home, home.scope.get<PeekNavigationHost>())
        assertTrue(CtaStageTracker.stages and CtaStage.GL_HOME_ACTIVITY_START.bitValue != 0)
        assertEquals("lockscreen", home.viewModel.sessionSource())

        controller.newIntent(Intent().putExtra("glanceId", "g-101"))
        waitFor { home.intent.getStringExtra("glanceId") }
        assertEquals("g-101", home.intent.getStringExtra("glanceId"))
        // Leaving the home stops and releases the SDK's player.
        controller.pause().stop().destroy()
    }
}
