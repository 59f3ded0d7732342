/*
 * Starts page caching and image preloading for a feed list as two concurrent child coroutines,
 * cancelling jobs left from an earlier request first. The call suspends until both new jobs
 * finish, because coroutineScope waits for its children.
 */
package com.selrofen.feed.presentation.media

import com.selrofen.feed.data.source.model.FeedItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class FeedCachingMediatorImpl(
    private val imageCachingMediator: ImageCachingMediator,
    private val pageCacheRequester: PageCacheRequester,
) {
    private var pageRequestJob: Job? = null
    private var imageJob: Job? = null
    suspend fun submitCacheRequests(
        list: List<FeedItem>,
        sponsoredPage: FeedItem,
        focusedIndex: Int
    ) {
        coroutineScope {
            // An earlier job can still be running here only if another coroutine called this
            // concurrently. Cancelling it stops caching for a stale focus position.
            pageRequestJob?.cancel()
            pageRequestJob = launch {
                pageCacheRequester.cachePages(list, sponsoredPage, focusedIndex)
            }
            imageJob?.cancel()
            imageJob = launch {
                imageCachingMediator.addImagePreLoadData(list, focusedIndex)
            }
        }
    }
}
