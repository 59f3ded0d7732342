package com.selrofen.feed.presentation.state

/** Where a manual refresh of the feed stands (LoadStateCollector: the refresh starts, the refresh completes). */
sealed class FeedAction {
    data object Refreshing : FeedAction()
    data object Completed : FeedAction()
}
