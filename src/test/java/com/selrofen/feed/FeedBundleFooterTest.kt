package com.selrofen.feed

import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.selrofen.AppStartTest
import com.selrofen.feed.presentation.fragments.GlanceFeedFragment
import com.selrofen.home.data.models.FsBundleFeedData
import com.selrofen.home.domain.resolver.FeedSourceType
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.domain.resolver.TabHost
import com.selrofen.home.presentation.activity.GlHomeActivity
import com.selrofen.waitFor
import glance.sdk.GlanceSdkRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A bundle's feed (opened as the home's feed container opens a bundle deep link's; FsBundleFeedScreenContent)
 * reports itself shown to the feed's tracker (and its loader, shown while the first page loaded, too) and shows the bundle's footer (BundleGridFooterView) under its glances;
 * a tap sends the bundle's link through the feed's listener as the item chosen, reports the tap to the feed's tracker
 * and hides the footer. Own sandbox: its app start is the SDK start. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selrofen.feed.feedbundlefooter"])
class FeedBundleFooterTest : AppStartTest() {
    @Test
    fun aBundlesFeedIsReportedShownAndItsFooterTapChoosesTheBundle() {
        Settings.System.putInt(RuntimeEnvironment.getApplication().contentResolver, "oplus_customize_pictorial_enable_play", 1)
        waitFor { GlanceSdkRegistry.isInitialized() && GlanceSdkRegistry.getGlanceSdk().isGlanceEnabled() }
        val home = Robolectric.buildActivity(GlHomeActivity::class.java).setup().get()
        val bundle = FsBundleFeedData("https://b.example/bundle?bundleId=b-7&title=Cricket+specials", "b-7", "Cricket specials", TabHost.Bundle, "imp-3")
        val feed = GlanceFeedFragment.newInstance(FeedType.FsFeed(FeedSourceType.OnlineFeedSource.Bundle(bundle)), TabHost.Bundle, ScrollType.FullScreen)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        val decor = home.window.decorView
        frames(home) { "Cricket specials" in texts(decor) && "Morning headlines" in texts(decor) }
        val shown = { feed.viewModel.sdkEvents().events().any { "AdEventData(feedId=b-7, impressionId=imp-3," in it && "adCTA=SHOWN" in it } }
        frames(home, 20) { shown() }
        assertTrue(feed.viewModel.sdkEvents().events().toString(), shown())
        // While its first page loaded, the list showed the loader (FsLoaderWidget), which reported itself shown as it left.
        assertTrue(feed.viewModel.sdkEvents().events().toString(), feed.viewModel.sdkEvents().events().any { "LoaderShown(" in it && "state=SHOWN" in it && "bundleId=b-7" in it })

        val chosen = mutableListOf<String?>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { feed.viewModel.selectedItems().collect { chosen += it } }
        allNodes(decor).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Cricket specials" } }
            .config[SemanticsActions.OnClick].action!!()
        frames(home) { "Cricket specials" !in texts(decor) }
        collector.cancel()
        assertEquals(listOf(bundle.url), chosen)
        assertTrue(feed.viewModel.sdkEvents().events().toString(), feed.viewModel.sdkEvents().events().any { "analyticsId=b-7, sourceId=Bundle, trackingId=imp-3" in it })
    }
}
