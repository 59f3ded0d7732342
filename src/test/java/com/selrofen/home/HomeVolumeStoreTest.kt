package com.selrofen.home

import android.provider.Settings
import com.selrofen.AppStartTest
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.waitFor
import glance.render.sdk.config.ConfigValues
import glance.sdk.GlanceSdkRegistry
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home shell initializes the volume store: the videos start with the sound this session chose (unmuted
 * here), not the default mute. Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.home.d1volume"])
class HomeVolumeStoreTest : AppStartTest() {
    @Test
    fun theHomeTakesTheSessionsMuteChoice() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        GlobalContext.get().get<ConfigValues>().setSessionDefaultMuted(false)
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        waitFor { !home.volumeStore.value.muteFlow().value }
    }
}
