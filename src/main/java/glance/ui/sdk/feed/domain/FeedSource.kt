package glance.ui.sdk.feed.domain

/**
 * Where a feed page or feed item was opened from (AppNavigationActions.openFeedItem).
 */
sealed class FeedSource {
    /** The feed itself: a page shown as the user pages through it. */
    object Default : FeedSource()

    /** Which way the feed moves on from a page (a tap that pages on moves right). */
    enum class PageChangeMode { DIRECTION_RIGHT }
}
