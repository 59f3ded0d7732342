/*
 * Declares local feed storage as Kotlin suspend functions seen from Java: each method taking a
 * Continuation returns either its result or the suspension marker, loading a feed by id as G and
 * saving one as T.
 */
package glance.sdk.online.feed.data.source.local;

import glance.content.sdk.model.bubbles.BubbleItem;
import glance.sdk.online.feed.data.source.DataSource;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.q;

import kotlinx.coroutines.l0;

public interface OnlineFeedLocalDataSource<T, G> extends DataSource<T> {
    Object saveFeed(T feed, Continuation<? super q> continuation);

    l0 observeFeed(String feedId);

    Object clearAll(Continuation<? super q> continuation);

    Object loadFeed(String feedId, Continuation<? super G> continuation);

    Object loadFeedItems(Continuation<? super List<BubbleItem>> continuation);
}
