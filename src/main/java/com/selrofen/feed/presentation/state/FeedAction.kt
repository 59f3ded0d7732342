package com.selrofen.feed.presentation.state

/** What the feed screen is asked to do. */
sealed class FeedAction {
    data class ScrollTo(val index: Int) : FeedAction()
    data object Refresh : FeedAction()
}
