/*
 * Ends a user-started refresh once paging's refresh load has settled, telling the view model it
 * completed and clearing the manual flag.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.presentation.state.FeedAction
import com.selrofen.feed.presentation.viewmodels.FeedViewModel

suspend fun finishManualRefresh(
    isManualRefresh: MutableState<Boolean>,
    list: LazyPagingItems<FeedWidget>,
    feedViewModel: FeedViewModel
) {
    if (!isManualRefresh.value) return
    // While still loading, the flag stays set so a later call can finish it; errors also count as
    // settled.
    when (list.loadState.refresh) {
        is LoadState.NotLoading, is LoadState.Error -> {
            feedViewModel.dispatchFeedAction(FeedAction.Completed)
            isManualRefresh.value = false
        }

        else -> {}
    }
}
