/*
 * Adds to FeedSource two operations that each take a feed id: observeFeed and clearFeed.
 */
package glance.sdk.online.feed.data;

import glance.internal.content.sdk.feed.FeedSource;

import kotlinx.coroutines.l0;

public interface OnlineFeedDataSource<T, G> extends FeedSource<T, G> {
    l0 observeFeed(String feedId);
    void clearFeed(String feedId);
}
