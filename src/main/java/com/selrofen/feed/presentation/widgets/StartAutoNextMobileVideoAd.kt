package com.selrofen.feed.presentation.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.selrofen.feed.domain.models.widgets.fullscreen.AdWidgetData
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Extension function on CoroutineScope to start the auto-next logic for mobile video ads.
 *
 * This function notifies the view model via [FeedViewModel.shouldAutoNextAd] (its result is
 * not used) and then sets [minTimeFinished] to true once the ad's duration has passed.
 *
 * @param viewModel The ViewModel managing feed state and auto-next logic.
 * @param currentIndex The current index of this ad in the feed.
 * @param currentWidgetData The current widget data containing ad duration and ID.
 * @param minTimeFinished Mutable state that is set to true after the ad's duration.
 */
internal fun CoroutineScope.startAutoNextMobileVideoAd(
    viewModel: FeedViewModel,
    currentIndex: State<Int>,
    currentWidgetData: State<AdWidgetData>,
    minTimeFinished: MutableState<Boolean>,
) {
    val adId = currentWidgetData.value.adId
    // The result is ignored. This call is made only for its effect on the view model.
    viewModel.shouldAutoNextAd(currentIndex.value, currentWidgetData.value.durationMillis, adId)
    // This returns at once. The timer belongs to the receiver scope, so cancelling that scope
    // leaves minTimeFinished false.
    launch {
        // The duration is read again when the coroutine runs, not at the call above.
        delay(currentWidgetData.value.durationMillis)
        if (isActive) { // Check if the coroutine scope is still active
            minTimeFinished.value = true
        }
    }
}
