package com.selrofen.feed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.node.RootForTest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrofen.AppStartTest
import com.selrofen.feed.presentation.fragments.GlanceFeedFragment
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home screen's feed tab lists the online feed's glances by title, one a screen, three at first; a scroll to
 * the last loads the next page, and the glance on screen is the feed's current one. (With the backend down and nothing stored the feed draws its error view: FeedErrorViewTest.) Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.d2"])
class HomeFeedTest : AppStartTest() {
    @Test
    fun listsTheFeedByTitleAndPagesOnScroll() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        frames(home) { "Morning headlines" in texts(home.window.decorView) }
        assertFalse("Cricket live" in texts(home.window.decorView))

        // The third glance ends the first load: scrolling to it loads the next page, the fourth glance (it is in the
        // list once that page arrives).
        scrollTo(home, 2)
        frames(home) { "Trailer of the week" in texts(home.window.decorView) }
        // The glance on screen is the feed's current one (the list's focus tracking).
        frames(home) { feedViewModel(home).currentIndexFlow().value == 2 }
        frames(home) { runCatching { scrollTo(home, 3) }; "Cricket live" in texts(home.window.decorView) }
    }

    private fun feedList(v: View) = allNodes(v).firstOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }

    private fun feedViewModel(home: GlHomeActivity): FeedViewModel {
        fun find(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull { it as? GlanceFeedFragment ?: find(it.childFragmentManager) }
        val store = find(home.supportFragmentManager)!!.viewModelStore
        return store.keys().firstNotNullOf { store[it] as? FeedViewModel }
    }

    private fun scrollTo(home: GlHomeActivity, index: Int) {
        feedList(home.window.decorView)!!.config[SemanticsActions.ScrollToIndex].action!!(index)
    }
}
