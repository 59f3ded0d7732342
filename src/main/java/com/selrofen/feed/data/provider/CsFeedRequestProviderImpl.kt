/*
 * Builds the paging requests for the CS feed. initFeedRequest makes the first request from the
 * configured page size, the feed session id and the ad setting. next derives each later request
 * from the previous one and the number of posts returned. applyAdCount trims a request's
 * paging-state count by the ads received. Store, navigator, session and ad helpers come from
 * BaseFeedRequestProvider.
 */
package com.selrofen.feed.data.provider

import androidx.compose.animation.m
import com.selrofen.feed.data.source.model.AdModel
import com.selrofen.feed.data.source.model.FeedResult
import com.selrofen.feed.presentation.models.AdCounter
import com.selrofen.feed.presentation.models.FeedRequest
import com.selrofen.feed.presentation.models.PagingConfig
import com.selrofen.feed.presentation.models.PeekPosition
import glance.internal.sdk.commons.AppPreferences
import glance.internal.sdk.commons.util.StoreAdapter
import glance.internal.sdk.config.SuspendContentConfigStore
import glance.ui.sdk.navigation.Navigator

/**
 * Implementation of [FeedRequestProvider] for the CS feed.
 */
class CsFeedRequestProviderImpl(storeAdapter: StoreAdapter,
                                navigator: Navigator,
                                appPreferences: AppPreferences,
                                store: SuspendContentConfigStore) :
        BaseFeedRequestProvider(storeAdapter, navigator, appPreferences, store), FeedRequestProvider<FeedRequest> {

    /**
     * Applies [adResponse] count to the returned [FeedRequest].
     */
    override fun applyAdCount(request: FeedRequest, adResponse: FeedResult<List<AdModel>>): FeedRequest {
        // A null data list counts as zero ads, so the request comes back unchanged.
        val adCount = adResponse.data?.size ?: 0
        if (adCount > 0) {
            // The ads take up slots in the page, so they are subtracted: a count of 20 with 3 ads
            // becomes 17. A null pagingState stays null.
            val updatedPagingState = request.pagingState?.run { copy(count = count - adCount) }
            return FeedRequest(request.pagingConfig, request.adCounter, updatedPagingState, request.peekPosition)
        }
        return request
    }

    /**
     * Initializes a [FeedRequest] for the user with the provided [PagingConfig] state and [AdCounter].
     * [PagingConfig] and [AdCounter] values are determined by current configuration and manage
     * paging requests for the initial CS fetch.
     */
    override suspend fun initFeedRequest(): FeedRequest {
        // Page size from the feature store, 10 when not configured
        val pageSize = storeAdapter.read { m.c(10, csPageSize()) }
        val pagingConfig = PagingConfig(0, 0, pageSize, 0)

        // The session id picks which field is set: with an id the request resumes a paging state,
        // and without one it starts a peek position.
        val feedSessionId = feedSessionId()

        val areAdsEnabled = areAdsEnabled()

        // When ads are disabled, the request has no ad counter.
        val adCounter = if (areAdsEnabled) AdCounter(0, 0, -1, pageSize, 0) else null
        val pagingState = if (feedSessionId != null) pagingStateFor(pageSize, feedSessionId) else null
        val peekPosition = if (feedSessionId == null) {
            PeekPosition(pagingConfig.offsetIndex, pagingConfig.limit, feedSessionId(), navigator.peekStartSource(), true)
        } else null
        return FeedRequest(pagingConfig, adCounter, pagingState, peekPosition)
    }

    /**
     * Generates a new [FeedRequest] to be used for the next non-initial CS fetch.
     */
    override suspend fun next(request: FeedRequest,
                              posts: List<AdModel>): FeedRequest {
        // The new paging config is derived from the previous config and the number of posts just
        // received.
        val updatedPagingConfig = pagingConfigFor(request.pagingConfig, posts.size)
        val pageSize = storeAdapter.read { m.c(10, csPageSize()) }
        val areAdsEnabled = areAdsEnabled()
        // The counter is rebuilt only if ads are on and the previous request had one; only its
        // first value changes, to the new totalCount.
        val updatedAdCounter = if (areAdsEnabled) {
            request.adCounter?.let { counter ->
                AdCounter(updatedPagingConfig.totalCount, counter.min, counter.max, counter.current, counter.step)
            }
        } else null

        // pagingState is always null here, so a resumed paging state only affects the first fetch.
        return FeedRequest(
                pagingConfig = updatedPagingConfig,
                adCounter = updatedAdCounter,
                pagingState = null,
                peekPosition = request.peekPosition?.run {
                    // An existing peek position keeps its end, session and source, moves its start
                    // to the new offset and sets the flag to false. Without one, a new position is
                    // built as in initFeedRequest.
                    PeekPosition(updatedPagingConfig.offsetIndex, end, sessionId, source, false)
                } ?: PeekPosition(updatedPagingConfig.offsetIndex, updatedPagingConfig.limit, feedSessionId(), navigator.peekStartSource(), true)
        )
    }
}
