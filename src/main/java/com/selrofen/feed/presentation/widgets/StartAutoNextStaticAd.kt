package com.selrofen.feed.presentation.widgets

import androidx.compose.runtime.State
import com.selrofen.feed.domain.models.widgets.fullscreen.AdWidgetData
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import kotlinx.coroutines.delay

/**
 * Coroutine function to start the auto-next timer for a static ad.
 *
 * This function checks if the ad should auto-advance (handled by FeedViewModel),
 * waits for the specified duration from the widget data, and then triggers
 * navigation to the next item in the feed using [FeedViewModel.moveToNextAd].
 *
 * @param viewModel The ViewModel managing feed state and auto-next logic.
 * @param currentWidgetData The current widget data containing ad duration and ID.
 * @param currentIndex The current index of this ad in the feed.
 */
internal suspend fun startAutoNextStaticAd(
    viewModel: FeedViewModel,
    currentWidgetData: State<AdWidgetData>,
    currentIndex: State<Int>
) {
    // The ad id is captured before waiting, so the move names the ad that started the timer.
    val adId = currentWidgetData.value.adId
    if (viewModel.shouldAutoNextAd(currentIndex.value, currentWidgetData.value.durationMillis, adId)){
        delay(currentWidgetData.value.durationMillis)
        // The index is read after the delay and may differ from the one checked above.
        viewModel.moveToNextAd(currentIndex.value, adId)
    }
}
