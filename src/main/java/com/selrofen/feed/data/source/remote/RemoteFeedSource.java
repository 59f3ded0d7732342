/*
 * Remote feed access through Kotlin suspend functions: one fetches FeedGlance items, and one
 * reports unseen glances and yields a Boolean.
 */
package com.selrofen.feed.data.source.remote;

import com.selrofen.feed.data.source.model.FeedGlance;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface RemoteFeedSource {
    Object fetchFeed(Continuation<? super Result<? extends List<FeedGlance>>> continuation);

    Object reportUnseenGlances(Continuation<? super Result<Boolean>> continuation);
}
