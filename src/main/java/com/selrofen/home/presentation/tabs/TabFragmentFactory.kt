package com.selrofen.home.presentation.tabs

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.selrofen.feed.presentation.fragments.GlanceFeedContainerFragment
import com.selrofen.home.data.models.BottomTabResponse
import com.selrofen.home.domain.resolver.FeedSourceType
import com.selrofen.home.domain.resolver.FeedType
import glance.internal.sdk.commons.analytics.BottomTab

/** Makes the content fragment of a bottom tab: the highlights tab is the feed; tabs whose screens are not built get none. */
internal class TabFragmentFactory {
    fun create(tab: BottomTabResponse): Fragment? = when (tab.bottomTab) {
        BottomTab.Highlight -> GlanceFeedContainerFragment().apply {
            arguments = bundleOf("feedType" to FeedType.FsFeed(FeedSourceType.OnlineFeedSource.Default))
        }
        else -> null
    }
}
