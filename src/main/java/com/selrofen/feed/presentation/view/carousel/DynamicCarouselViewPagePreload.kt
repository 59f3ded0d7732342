/*
 * Keeps page caching in step with the pager by sending each new current page index to a
 * PreloadPageCollector, which issues the cache requests.
 */
package com.selrofen.feed.presentation.view.carousel

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.selrofen.feed.data.source.model.FeedItem
import com.selrofen.feed.presentation.media.PageCacheRequester

internal suspend fun collectPreloadPages(
    pagerState: PagerState,
    preloadList: List<FeedItem>,
    videoCachingMediator: PageCacheRequester,
) {
    // snapshotFlow emits the starting page at once and later only pages that differ from the last
    // one, and collect suspends until the calling coroutine is cancelled.
    snapshotFlow { pagerState.currentPage }
        .collect(PreloadPageCollector(preloadList, videoCachingMediator))
}
