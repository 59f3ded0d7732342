/*
 * Connects the swipe-to-refresh gesture to the feed view model and reports it to analytics. It
 * builds two suspend callbacks and hands them to SwipeToRefreshTracker. The start callback clears
 * the overlay ad state for the SWIPE_TO_REFRESH owner, then sends a SWIPE_STARTED event. The
 * completion callback sends only SWIPE_COMPLETED.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.selrofen.feed.domain.analytics.data.SwipeToRefreshAnalyticsData
import com.selrofen.feed.presentation.events.FeedEvent
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.SwipeToRefreshTracker
import com.selrofen.home.domain.resolver.AdStateResolver
import com.selrofen.home.domain.resolver.OverlayAdStateOwner
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.currentKoinScope

@Composable
internal fun SwipeToRefreshObserver() {
    // Throws immediately if no ViewModelStoreOwner is provided, instead of passing null into
    // Koin's lookup.
    val feedViewModel: FeedViewModel = koinViewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
        scope = currentKoinScope(),
    )
    // Keyed on feedViewModel, so the callback instances survive recomposition and are rebuilt only
    // for a different view model.
    val onRefresh = remember(feedViewModel) {
        suspend {
            feedViewModel.setOverlayAdState(false, OverlayAdStateOwner.SWIPE_TO_REFRESH)
            // The ad unit id is resolved from adState when the callback runs, not when it was
            // remembered, so each event reports the current ad.
            feedViewModel.events.send(FeedEvent.SwipeToRefreshAnalytics(SwipeToRefreshAnalyticsData(
                "SWIPE_TO_REFRESH",
                AdStateResolver.resolve(feedViewModel.adState).adUnitId,
                "SWIPE_STARTED",
            )))
        }
    }
    val onRefreshComplete = remember(feedViewModel) {
        suspend {            feedViewModel.events.send(FeedEvent.SwipeToRefreshAnalytics(SwipeToRefreshAnalyticsData(
            "SWIPE_TO_REFRESH",
            AdStateResolver.resolve(feedViewModel.adState).adUnitId,
            "SWIPE_COMPLETED",
        )))

        }
    }
    SwipeToRefreshTracker(onRefresh, onRefreshComplete)
}
