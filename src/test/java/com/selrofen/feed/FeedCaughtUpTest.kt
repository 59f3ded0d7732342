package com.selrofen.feed

import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrofen.AppStartTest
import com.selrofen.feed.presentation.fragments.GlanceFeedFragment
import com.selrofen.home.domain.resolver.OverlayAdStateOwner
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Once the online feed's last page is in, the home feed ends with the caught-up screen (the first commit's
 * CaughtUpWidget) after its last glance, with the app's caught-up text, and hides the sticky ad. Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.d2caughtup"])
class FeedCaughtUpTest : AppStartTest() {
    @Test
    fun theFeedEndsWithTheCaughtUpScreen() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        frames(home) { "Morning headlines" in texts(home.window.decorView) }
        assertFalse("You're all caught up" in texts(home.window.decorView))

        // The seventh item (the list pages on as it scrolls), after the video glance that ends the feed.
        frames(home) { (2..6).forEach { runCatching { scrollTo(home, it) } }; "You're all caught up" in texts(home.window.decorView) }
        assertFalse("Clip of the day" in texts(home.window.decorView))
        // Shown with the feed's page resumed, it hides the sticky ad (StickyAdVisibilityUpdater: the overlay's owner is the caught-up screen).
        val feed = fragments(home.supportFragmentManager).filterIsInstance<GlanceFeedFragment>().first()
        frames(home, 20) { feed.viewModel.overlayOwnerState() == OverlayAdStateOwner.CAUGHT_UP_SCREEN }
        assertEquals(OverlayAdStateOwner.CAUGHT_UP_SCREEN, feed.viewModel.overlayOwnerState())
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun scrollTo(home: GlHomeActivity, index: Int) {
        allNodes(home.window.decorView).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!(index)
    }
}
