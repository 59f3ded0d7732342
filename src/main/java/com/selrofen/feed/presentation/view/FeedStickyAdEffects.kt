/*
 * Mirrors the ad widget flow into state, reloads the ad if flagged, waits the ad's display time
 * and then hides the sticky ad.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.models.widgets.FeedWidgetData
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.HomeAction
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun runStickyAdEffects(
    feedViewModel: FeedViewModel,
    adWidgetData: MutableState<FeedWidgetData?>,
    homeViewModel: HomeViewModel,
) {
    // collectLatest returns only when the flow completes, so the steps below see the last emitted
    // value.
    feedViewModel.adWidgetFlow().collectLatest { adWidgetData.value = it }
    if (adWidgetData.value?.shouldReload == true) {
        feedViewModel.loadAd(homeViewModel.getHomeInfo())
        feedViewModel.onAdShown()
    }
    // For example, displayDurationSeconds 5 waits 5000 ms. With no ad, the hide is dispatched at
    // once.
    adWidgetData.value?.let { ad ->
        delay(1000L * ad.displayDurationSeconds)
    }
    homeViewModel.dispatch(HomeAction.HideStickyAd)
}
