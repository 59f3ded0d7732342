package com.selrofen.feed.data.source.remote;

import kotlin.coroutines.Continuation;

public interface RemoteFeedSource {
    /**
     * Takes a Kotlin Continuation; the Object returned is the result or a suspension marker.
     */
    Object fetchFeed(Continuation continuation);
}
