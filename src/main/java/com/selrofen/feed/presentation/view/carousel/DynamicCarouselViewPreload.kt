/*
 * Makes one cache request for the preload list at the pager's current page, whereas
 * PreloadPageCollector makes one on every page change.
 */
package com.selrofen.feed.presentation.view.carousel

import androidx.compose.foundation.pager.PagerState
import com.selrofen.feed.data.source.model.FeedItem
import com.selrofen.feed.presentation.media.PageCacheRequester

internal suspend fun preloadCarouselPages(
    preloadList: List<FeedItem>,
    videoCachingMediator: PageCacheRequester,
    pagerState: PagerState
) {
    // An empty preload list skips the request entirely, so nothing reaches the cache requester.
    if (preloadList.isNotEmpty()) {
        videoCachingMediator.cachePages(
            preloadList,
            null,
            pagerState.currentPage
        )
    }
}
