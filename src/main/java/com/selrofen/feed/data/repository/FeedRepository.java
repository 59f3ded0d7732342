package com.selrofen.feed.data.repository;

import com.selrofen.feed.data.source.model.FeedModelBase;
import com.selrofen.feed.presentation.models.FeedUiModel;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The feed's data. Methods that return Object and take a Continuation are Kotlin suspend functions.
 */
public interface FeedRepository {
    Object fetchData(FeedUiModel feedRequest, Continuation<? super Result<? extends List<? extends FeedModelBase>>> continuation);

    Object reportUnseenGlances(Continuation<? super Unit> continuation);

    /** The items of the last fetch, their count, and the first of them (null before a fetch gave any). */
    int getItemCount();

    List<FeedModelBase> getFeedItems();

    FeedModelBase getCurrentFeedResponse();
}
