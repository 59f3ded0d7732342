package com.selrofen.feed.data.source.local;

import com.selrofen.feed.data.source.model.FeedModelBase;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * The feed's glances stored on the device. Takes a Kotlin Continuation (a suspend function).
 */
public interface LocalFeedSource {
    Object fetchData(Continuation<? super Result<? extends List<? extends FeedModelBase>>> continuation);
}
