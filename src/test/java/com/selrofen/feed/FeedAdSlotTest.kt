package com.selrofen.feed

import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.selrofen.AppStartTest
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.selrofen.waitFor
import glance.mobile.ads.core.models.AdState
import glance.mobile.ads.model.AdPlacement
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The online feed's sponsored glance is an ad slot of the home feed (the first commit's FeedAdWidget): on screen it
 * asks the home for its placement's ad; the ads stand-in has no fill, so the slot shows its placeholder. Own sandbox. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.feedadslot"])
class FeedAdSlotTest : AppStartTest() {
    @Test
    fun theSponsoredGlanceIsAnAdSlotThatLoadsItsAd() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        frames(home) { "Morning headlines" in texts(home.window.decorView) }
        val homeViewModel = home.viewModelStore.keys().firstNotNullOf { home.viewModelStore[it] as? HomeViewModel }
        // Not asked for before the slot shows.
        assertEquals(AdState.Idle, homeViewModel.adState(AdPlacement.HL_HOME_HORZ).value)
        assertFalse(texts(home.window.decorView).any { it.startsWith("Ad Widget") })

        // The fifth item (the list pages on as it scrolls) is the sponsored glance's slot, not its title.
        frames(home) { (2..4).forEach { runCatching { scrollTo(home, it) } }; "Ad Widget HL_HOME_HORZ" in texts(home.window.decorView) }
        assertFalse("Festival offers" in texts(home.window.decorView))
        assertEquals(AdState.Failed("no fill"), homeViewModel.adState(AdPlacement.HL_HOME_HORZ).value)
    }

    private fun scrollTo(home: GlHomeActivity, index: Int) {
        allNodes(home.window.decorView).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            .config[SemanticsActions.ScrollToIndex].action!!(index)
    }
}
