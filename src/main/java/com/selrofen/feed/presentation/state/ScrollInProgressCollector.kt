/*
 * Reacts to each change of the list's scroll-in-progress flag and acts only when a scroll starts;
 * a stop (false) does nothing. If a custom scroll is still in progress, it forwards the view
 * model's stored custom scroll event to the home view model. Otherwise it treats the start as a
 * user scroll: it cancels any pending auto-next, picks down or up from the last scroll direction,
 * tracks an engagement event and forwards the same event.
 */
package com.selrofen.feed.presentation.state

import androidx.compose.foundation.lazy.LazyListState
import com.selrofen.feed.domain.models.autonext.CancelReason
import com.selrofen.feed.domain.models.autonext.ScrollEventType
import com.selrofen.feed.presentation.events.FeedEvent
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.resolver.resolveScrollMode
import com.selrofen.home.presentation.viewmodel.HomeViewModel

/**
 * Collects scroll-in-progress state changes from listState.isScrollInProgress.
 */
internal class ScrollInProgressCollector(
    private val listState: LazyListState,
    private val homeViewModel: HomeViewModel,
    private val feedViewModel: FeedViewModel,
    private val isCustomScrollInProgress: androidx.compose.runtime.State<ScrollEventType>,
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val customState = isCustomScrollInProgress.value
            // In this branch no auto-next is cancelled and nothing is tracked; if
            // customScrollEvent is null, nothing is forwarded at all.
            if (customState == ScrollEventType.IN_PROGRESS) {
                // Previous custom scroll is still running. Borrow its scroll event.
                feedViewModel.customScrollEvent?.let { borrowedType ->
                    homeViewModel.autoScrollMonitor.onScrollEvent(borrowedType)
                    homeViewModel.updateScrollEvent(borrowedType.value)
                }
            } else {
                // User scroll cancels a pending auto-next
                feedViewModel.autoNextState.value?.let {
                    feedViewModel.cancelAutoNext(it.id, CancelReason.USER_SCROLL)
                }
                // lastScrolledForward is the list's most recent scroll direction, so forward maps
                // to ScrollDown and backward to ScrollUp.
                val event = if (listState.lastScrolledForward) {
                    glance.internal.sdk.commons.analytics.AnalyticsEventType.ScrollDown
                } else {
                    glance.internal.sdk.commons.analytics.AnalyticsEventType.ScrollUp
                }

                // Report the user scroll
                val params = androidx.compose.ui.input.pointer.u()
                params.a = resolveScrollMode(feedViewModel.scrollMode).name
                params.b = event.value
                feedViewModel.engagementEventTracker.track(
                    FeedEvent.AutoScroll(params)
                )

                // The monitor is called before updateScrollEvent, in the same order as the
                // custom-scroll branch.
                homeViewModel.autoScrollMonitor.onScrollEvent(event)
                homeViewModel.updateScrollEvent(event.value)
            }
        }
    }
}
