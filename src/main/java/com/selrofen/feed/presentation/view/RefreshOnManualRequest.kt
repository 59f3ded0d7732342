/*
 * When a manual refresh is flagged, logs it through home analytics and source tracking, then
 * dispatches Refreshing to the feed view model.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableState
import com.selrofen.feed.presentation.state.FeedAction
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.analytics.AnalyticsEvent

suspend fun refreshOnManualRequest(
    isManualRefresh: MutableState<Boolean>,
    feedViewModel: FeedViewModel,
    homeViewModel: HomeViewModel
) {
    // The flag is not cleared here; finishManualRefresh resets it.
    if (isManualRefresh.value) {
        homeViewModel.analytics().trackEvent(AnalyticsEvent.Refresh)
        homeViewModel.trackSource("Refresh")
        feedViewModel.dispatchAction(FeedAction.Refreshing)
    }
}
