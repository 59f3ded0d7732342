package glance.ui.sdk.feed.domain

/**
 * Where a feed page or feed item was opened from (AppNavigationActions.openFeedItem).
 */
sealed class FeedSource {
    /** The feed itself: a page shown as the user pages through it. */
    object Default : FeedSource()
}
