package com.selrofen.feed.presentation.fragments

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selrofen.home.data.models.FsBundleFeedData
import com.selrofen.home.domain.resolver.FeedSourceType
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ScrollType
import com.selrofen.home.domain.resolver.TabHost
import com.selrofen.home.presentation.navigator.Navigator
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.analytics.TabItem
import glance.internal.sdk.commons.analytics.WidgetEventTracker
import glance.internal.sdk.commons.fragment.TabFragment
import kotlinx.coroutines.launch

/**
 * A home tab that shows a feed: while the tab is shown its feed is visible; it collects the tab's deep links while
 * started, and hosts the feed fragment ([GlanceFeedFragment]) for the feed type it is given.
 */
internal abstract class BaseFeedContainerFragment : TabFragment(0), Navigator {
    abstract val viewModel: HomeViewModel

    open val tracker: WidgetEventTracker? get() = null

    override fun getWidgetEventTracker() = tracker

    override fun navigateTo(tab: TabItem) = Logger.debug("feed tab: navigate to %s", tab.name)

    open suspend fun collectBundleDeepLinks() {}

    open fun onFeedVisible() {}

    open fun onFeedHidden() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { collectBundleDeepLinks() } }
    }

    override fun onShown() {
        super.onShown()
        onFeedVisible()
    }

    override fun onHidden() {
        super.onHidden()
        onFeedHidden()
    }

    /** The feed: the bundle's when a bundle deep link is open, else the online feed; [scrollToPosition] is how it scrolls. */
    @Composable
    fun FragmentContent(scrollToPosition: ScrollType, bundleData: FsBundleFeedData?) {
        val fragment = remember(bundleData, scrollToPosition) {
            val source = bundleData?.let { FeedSourceType.OnlineFeedSource.Bundle(it) } ?: FeedSourceType.OnlineFeedSource.Default
            GlanceFeedFragment.newInstance(FeedType.FsFeed(source), bundleData?.tabHost ?: TabHost.Home, scrollToPosition)
        }
        FragmentHost(
            modifier = Modifier.fillMaxSize(),
            fragment = fragment,
            fragmentManager = childFragmentManager,
            tag = "feedFragment",
            backHandlerEnabled = false,
        )
    }
}
