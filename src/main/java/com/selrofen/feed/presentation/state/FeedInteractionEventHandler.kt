package com.selrofen.feed.presentation.state

import androidx.paging.compose.LazyPagingItems
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.presentation.updateView.FeedUpdateEvent

/** Applies the feed's update events (a like, a dislike, a retry, an app's view state) to the widgets the list has loaded. */
interface FeedInteractionEventHandler {
    suspend fun onEvent(event: FeedUpdateEvent, lazyList: LazyPagingItems<FeedWidget>)
}
