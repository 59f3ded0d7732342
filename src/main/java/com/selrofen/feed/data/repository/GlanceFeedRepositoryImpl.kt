/*
 * Feed repository that prefers the remote source and falls back to the local one, caching the last
 * successful list for synchronous readers. fetchData runs both fetches on the IO dispatcher. It
 * wraps each item in a GlanceFeedModel whose filled slot shows where the item came from. It
 * replaces the cached list only when a fetch succeeds.
 */
package com.selrofen.feed.data.repository

import com.selrofen.feed.data.source.local.LocalFeedSource
import com.selrofen.feed.data.source.model.FeedModelBase
import com.selrofen.feed.data.source.remote.RemoteFeedSource
import com.selrofen.feed.presentation.models.FeedUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GlanceFeedRepositoryImpl(
    private val localDataSource: LocalFeedSource,
    private val remoteDataSource: RemoteFeedSource,
    private val ioDispatcher: CoroutineDispatcher
) : FeedRepository {
    /** The items the last fetch gave (remote or local). */
    @Volatile
    private var items: List<FeedModelBase> = emptyList()

    override fun getItemCount() = items.size
    override fun getFeedItems() = items
    /**
     * Null before any successful fetch, or when the last successful list was empty.
     */
    override fun getCurrentFeedResponse() = items.firstOrNull()

    override suspend fun fetchData(
        feedRequest: FeedUiModel
    ): Result<List<FeedModelBase>> {
        return withContext(ioDispatcher) {
            //try remote first
            val remoteResult = fetchRemoteData()
            //return remote result or local result if remote fails
            (if (remoteResult.isSuccess) remoteResult else fetchLocalData()).onSuccess { items = it }
        }
    }

    private suspend fun fetchRemoteData(): Result<List<FeedModelBase>> {
        return withContext(ioDispatcher) {
            try {
                val response = remoteDataSource
                    .fetchFeed()
                    .getOrThrow()
                val data = response.map {
                    // Remote items take the first slot and leave the second null; local items do
                    // the reverse.
                    FeedModelBase.GlanceFeedModel(it, null)
                }
                Result.success(data)
            } catch (exception: Exception) {
                Result.failure(
                    exception
                )
            }
        }
    }


    private suspend fun fetchLocalData(): Result<List<FeedModelBase>> {
        return withContext(ioDispatcher) {
            try {
                val response = localDataSource.fetchData().getOrThrow()
                val data = response.map {
                    FeedModelBase.GlanceFeedModel(null, it)
                }
                Result.success(data)
            } catch (exception: Exception) {
                Result.failure(
                    exception
                )
            }
        }
    }

    override suspend fun reportUnseenGlances() {
        // Runs on the caller's context, not on the IO dispatcher.
        remoteDataSource.reportUnseenGlances()
    }
}
