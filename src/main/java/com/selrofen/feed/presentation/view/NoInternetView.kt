package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableState
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.resolver.FeedType

/**
 * Updates the feed type state based on the current feed type from ViewModel.
 *
 * It retrieves the current feed type from the ViewModel and updates the state.
 *
 * @param feedTypeState MutableState to update with the feed type
 * @param glanceFeedViewModel The FeedViewModel instance
 */
internal fun updateNoInternetFeedType(
    feedTypeState: MutableState<FeedType>,
    glanceFeedViewModel: FeedViewModel,
) {
    // This takes a one-time snapshot of the feed type; the state changes again only when this
    // function is called again.
    feedTypeState.value = glanceFeedViewModel.currentFeedType()
}
