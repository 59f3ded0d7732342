/*
 * Drives the home activity under Robolectric until the feed shows its first glance, then taps that
 * glance's CTA through Compose semantics and checks both effects of the tap. While the tap runs, a
 * coroutine on an unconfined dispatcher collects the feed view model's navigation screens into a
 * list, so each emission is recorded as it happens. The test waits for an ActionDialogFragment
 * with a view, stops the collector and expects exactly one exit, to a CTA.
 */
package com.selrofen.feed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrofen.AppStartTest
import com.selrofen.feed.presentation.data.ExitSource
import com.selrofen.feed.presentation.fragments.ActionDialogFragment
import com.selrofen.feed.presentation.fragments.GlanceFeedFragment
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tap on a glance's CTA in the home feed goes through the feed's FeedEventListener: the feed's view model hears
 * the exit to a CTA and the listener's navigator opens the CTA sheet. Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.feedeventlistener"])
class FeedEventListenerTest : AppStartTest() {
    @Test
    fun aCtaTapGoesThroughTheListener() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        frames(home) { "Morning headlines" in texts(home.window.decorView) }

        val feed = fragments(home.supportFragmentManager).filterIsInstance<GlanceFeedFragment>().first()
        val exits = mutableListOf<ExitSource>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        // With Unconfined, launch runs the collector's body on this thread until its first
        // suspension, so collection is already live before the tap below.
        collector.launch { feed.viewModel.navigationScreens().collect { exits += it } }

        // The CTA view's row takes the tap.
        var cta = allNodes(home.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Read more" }
        // The text node may carry no click action of its own, so the loop climbs to the nearest
        // ancestor that has one; if none does, parent!! throws at the root.
        while (cta.config.getOrNull(SemanticsActions.OnClick) == null) cta = cta.parent!!
        cta.config[SemanticsActions.OnClick].action!!()
        // Requiring a non-null view waits until the sheet is actually created, not just added;
        // frames fails with "timed out" after 600 rounds.
        frames(home) { home.supportFragmentManager.fragments.any { it is ActionDialogFragment && it.view != null } }
        collector.cancel()
        // The collector is cancelled before the check so the list stops growing; any second
        // emission would fail the equality.
        assertEquals(listOf(ExitSource.Cta), exits)
    }

    /**
     * Walks fragments depth first, each parent before its children, because the feed fragment can
     * sit in a child fragment manager.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
