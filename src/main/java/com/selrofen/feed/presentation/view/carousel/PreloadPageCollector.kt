/*
 * Receives page indices from a flow and, for each index, asks the cache requester to cache its
 * fixed preload list with that index as the current page.
 */
package com.selrofen.feed.presentation.view.carousel

import com.selrofen.feed.data.source.model.FeedItem
import com.selrofen.feed.presentation.media.PageCacheRequester
import kotlinx.coroutines.flow.FlowCollector

class PreloadPageCollector(
    val preloadList: List<FeedItem>,
    val videoCachingMediator: PageCacheRequester
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // An empty list sends no request, so page changes then do nothing.
        if (preloadList.isNotEmpty()) {
            videoCachingMediator.cachePages(
                preloadList,
                null,
                value
            )
        }
    }
}
