package com.selrofen.feed.presentation.media

import com.selrofen.feed.data.source.model.FeedItem

/** Asks for the pages around [currentPos] of a feed list to be cached ahead of play ([VideoCachingMediatorImp]). */
interface PageCacheRequester {
    suspend fun cachePages(feedArray: List<FeedItem>, currentVideo: FeedItem?, currentPos: Int)
}
