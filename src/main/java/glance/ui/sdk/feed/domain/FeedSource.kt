package glance.ui.sdk.feed.domain

/**
 * Where a feed page or feed item was opened from (AppNavigationActions.openFeedItem).
 */
sealed class FeedSource
