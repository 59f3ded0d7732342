package com.selrofen.feed.presentation.events

/** What the feed's list hears after a like or dislike: the position, or index, of the item it touched. */
sealed interface FeedEvent {
    data class ItemPositionEvent(val position: Int) : FeedEvent
    data class ItemIndexEvent(val index: Int?) : FeedEvent
}
