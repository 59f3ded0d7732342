/*
 * Supplies the bundle-feed variant of the feed content base. Each item is drawn as a
 * BundleFeedItem, and the list slot stays empty. A single impression is tracked when the content
 * is shown: bundle data is resolved for the view model's current feed type and, if found, reported
 * through the feed tracker as an ad event tagged SHOWN.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.selrofen.analytics.data.AdEventData
import com.selrofen.feed.presentation.events.FeedEvent
import com.selrofen.feed.presentation.renderer.FeedRenderer
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.resolver.resolveFsBundleFeedData
import org.koin.androidx.compose.koinViewModel

class FsBundleFeedScreenContent(itemRenderer: FeedRenderer?) : FeedContentBase(itemRenderer) {

    @Composable
    override fun RenderFeedItem(bundleItem: FeedRenderer?) {
        BundleFeedItem(bundleItem)
    }

    @Composable
    override fun BoxScope.FeedListContent(
        state: LazyListState?,
        onScrollEnabledChange: (Boolean) -> Unit
    ) {
        // The bundle feed draws no list content of its own.
    }

    @Composable
    override fun TrackOnScreenVisible() {
        val feedViewModel: FeedViewModel = koinViewModel()
        // Keyed on Unit, the effect runs once each time this enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            val data = resolveFsBundleFeedData(feedViewModel.currentFeedType())
            // A null result means no bundle for this feed type, so nothing is tracked.
            if (data != null) {
                val eventData = AdEventData()
                eventData.feedId = data.id
                eventData.impressionId = data.parentImpressionId
                // This reads the index flow's value at launch only, so later index changes are not
                // reported.
                eventData.adIndex = feedViewModel.currentIndexFlow().value
                eventData.adCTA = "SHOWN"
                feedViewModel.feedTracker().track(FeedEvent.AdClickEvent(eventData))
            }
        }
    }
}
