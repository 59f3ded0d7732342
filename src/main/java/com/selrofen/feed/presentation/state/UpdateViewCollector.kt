/*
 * Sends each view state collected from the view model back into that same view model, wrapped as
 * an update action event, with states forwarded in order because emit waits for each call.
 */
package com.selrofen.feed.presentation.state

import com.selrofen.feed.domain.usecases.FeedViewState
import com.selrofen.feed.presentation.updateView.FeedUpdateEvent
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import kotlinx.coroutines.flow.FlowCollector

class UpdateViewCollector(
    private val feedViewModel: FeedViewModel
) : FlowCollector<FeedViewState> {
    override suspend fun emit(value: FeedViewState) {
        feedViewModel.sendFeedInteractionEvent(
            FeedUpdateEvent.ActionEvent(value)
        )
    }
}
