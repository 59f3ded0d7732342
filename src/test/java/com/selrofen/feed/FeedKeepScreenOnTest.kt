package com.selrofen.feed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrofen.AppStartTest
import com.selrofen.feed.presentation.fragments.GlanceFeedFragment
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.runConfigFetchJob
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import glance.sdk.feature_registry.FeatureRegistry
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home feed draws its list through the first commit's FeedScreen, whose KeepScreenOnLockComposable keeps the
 * feed's view on once the home's keep-screen-on nudge is on (after a config fetch turns it on); before, it keeps nothing on.
 * Own sandbox: its app start is the SDK start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.d2keep"])
class FeedKeepScreenOnTest : AppStartTest() {
    @Test
    fun theFeedViewStaysOnWhileTheNudgeIsOn() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val off = Robolectric.buildActivity(GlHomeActivity::class.java).setup()
        frames(off.get()) { feedView(off.get()) != null }
        frames(off.get(), 20) { false }
        assertFalse(feedView(off.get())!!.keepsOn())
        off.pause().stop().destroy()

        // The config fetch (job 52111391): the backend's config turns the keep-screen-on nudge on.
        runConfigFetchJob()
        val flags = GlobalContext.get().get<FeatureRegistry>()
        waitFor { flags.isKeepScreenOnEnabled.defaultValue?.contains("true") }
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        frames(home) { feedView(home)?.keepsOn() == true }
    }

    private fun View.keepsOn(): Boolean = keepScreenOn || (this as? ViewGroup)?.let { g -> (0 until g.childCount).any { g.getChildAt(it).keepsOn() } } == true

    private fun feedView(home: GlHomeActivity): View? = feedFragment(home.supportFragmentManager)?.view

    private fun feedFragment(fm: FragmentManager): Fragment? =
        fm.fragments.firstNotNullOfOrNull { it as? GlanceFeedFragment ?: feedFragment(it.childFragmentManager) }
}
