/*
 * Opens the home activity, waits for the first glance's title and taps that title's own semantics
 * node. After the CTA sheet appears, the test reads the feed view model's screen flow, and the
 * HomeViewModel's source name from the activity's ViewModelStore. So one tap is checked for three
 * effects: the feed's screen data, the home's source and the sheet.
 */
package com.selrofen.feed

import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrofen.AppStartTest
import com.selrofen.feed.presentation.data.FeedScreenData
import com.selrofen.feed.presentation.fragments.ActionDialogFragment
import com.selrofen.feed.presentation.fragments.GlanceFeedFragment
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home feed draws a glance's title through the first commit's FsTitleSummaryView; a tap on it is the item's
 * interaction (the feed's screen), the home's source ("title") and the glance's CTA (the listener opens the CTA sheet).
 * Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.feedtitlesummary"])
class FeedTitleSummaryTest : AppStartTest() {
    @Test
    fun aTitleTapOpensTheGlancesCta() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        frames(home) { "Morning headlines" in texts(home.window.decorView) }

        // Unlike the CTA test, this node must hold the click action itself: config[OnClick] throws
        // when the key is absent.
        val title = allNodes(home.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Morning headlines" }
        title.config[SemanticsActions.OnClick].action!!()
        frames(home) { home.supportFragmentManager.fragments.any { it is ActionDialogFragment && it.view != null } }

        val feed = fragments(home.supportFragmentManager).filterIsInstance<GlanceFeedFragment>().first()
        // This is read only after the sheet is up, so the flow's current value already reflects
        // the tap.
        assertEquals(FeedScreenData(0, 2), feed.viewModel.feedScreenFlow().value)
        // Scans every key in the activity's store; firstNotNullOf throws NoSuchElementException if
        // no HomeViewModel is there.
        val homeViewModel = home.viewModelStore.keys().firstNotNullOf { home.viewModelStore[it] as? HomeViewModel }
        assertEquals("title", homeViewModel.sourceName())
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
