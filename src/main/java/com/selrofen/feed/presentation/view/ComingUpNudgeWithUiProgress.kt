/*
 * Forwards sampled playback progress to the feed view model, except while a coming-up nudge or
 * swipe-to-refresh is active. One remembered flag is raised when the nudge shows or a refresh
 * starts, and lowered when the countdown completes or the refresh finishes. Each change of the
 * flag restarts the progress collector, which checks the captured value before every update.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.selrofen.feed.domain.models.autonext.AutoNextEvent
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.ComingUpNudgeLifecycle
import com.selrofen.feed.presentation.widgets.SwipeToRefreshTracker
import com.melravo.playercore.ui.LocalUiProgressFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.sample
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun ComingUpNudgeWithUiProgress(
    fsVideoWidgetData: FullscreenCarouselWidget,
) {
    // Shared by both observers below, so the last of the four events to fire decides whether
    // progress is forwarded.
    val isSwipeToRefreshTriggered = remember { mutableStateOf(false) }

    SwipeRefreshAndComingUpNudgeObservers(
        onRefreshStateChanged = remember { { isRefreshing: Boolean -> isSwipeToRefreshTriggered.value = isRefreshing } },
    )
    CollectUiProgressAndTriggerNudge(
        fsVideoWidgetData = fsVideoWidgetData,
        isSwipeToRefreshTriggered = isSwipeToRefreshTriggered.value,
    )
}

@Composable
private fun SwipeRefreshAndComingUpNudgeObservers(
    onRefreshStateChanged: (Boolean) -> Unit,
) {
    // Keyed on the callback so the children get the same lambda instances across recompositions
    // until the callback itself changes.
    val onNudgeShown = remember(onRefreshStateChanged) { { onRefreshStateChanged(true) } }
    val onNudgeCountdownComplete = remember(onRefreshStateChanged) { { onRefreshStateChanged(false) } }
    ComingUpNudgeLifecycle(
        onNudgeShown = onNudgeShown,
        onNudgeCountdownComplete = onNudgeCountdownComplete,
    )

    val onSwipeRefreshStarted = remember(onRefreshStateChanged) { suspend { onRefreshStateChanged(true) } }
    val onSwipeRefreshFinished = remember(onRefreshStateChanged) { suspend { onRefreshStateChanged(false) } }
    SwipeToRefreshTracker(
        onRefreshStarted = onSwipeRefreshStarted,
        onRefreshFinished = onSwipeRefreshFinished,
    )
}

@Composable
private fun CollectUiProgressAndTriggerNudge(
    fsVideoWidgetData: FullscreenCarouselWidget,
    isSwipeToRefreshTriggered: Boolean,
) {
    val feedViewModel: FeedViewModel = koinViewModel()

    val uiProgressFlow = LocalUiProgressFlow.current

    // Restarting on either key gives the new collector the current flag value, because the lambda
    // captures the Boolean rather than the state object.
    LaunchedEffect(fsVideoWidgetData.id, isSwipeToRefreshTriggered) {
        // With no flow in the composition local, nothing is collected.
        uiProgressFlow
            ?.sample(1_000)
            ?.distinctUntilChangedBy { progress -> progress.viewedDurationOf() }
            ?.collect { progress ->
                // Progress is not reported while a swipe-to-refresh is active.
                if (!isSwipeToRefreshTriggered){
                    feedViewModel.updateNotViewedDurationPercent(
                        AutoNextEvent.ViewedDurationUpdated(progress.viewedDurationOf())
                    )
                }
            }
    }
}
