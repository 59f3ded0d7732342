/*
 * Builds paging requests for a full-screen online feed. initFeedRequest makes the first request
 * and next derives each later one from the previous request and the items loaded so far. The first
 * request takes either a bundle path or a plain online path, chosen from the resolved feed type.
 * Both paths share one PagingConfig whose starting position is computed on a dispatcher. next must
 * be given the request it last returned, because it carries forward that request's prefetch cursor
 * fields and accumulated loaded ids.
 */
package com.selrofen.feed.data.provider

import androidx.compose.animation.core.y
import androidx.compose.animation.m
import com.selrofen.feed.data.source.model.FeedGlance
import com.selrofen.feed.domain.resolver.FeedTypeResolver
import com.selrofen.feed.presentation.models.FeedExtras
import com.selrofen.feed.presentation.models.FeedPageData
import com.selrofen.feed.presentation.models.FeedRequest
import com.selrofen.feed.presentation.models.FeedSlot
import com.selrofen.feed.presentation.models.PagingConfig
import com.selrofen.feed.presentation.models.RequestCursor
import com.selrofen.home.domain.resolver.FeedSourceType
import com.selrofen.home.domain.resolver.FeedType
import glance.internal.sdk.commons.AppPreferences
import glance.internal.sdk.commons.util.StoreAdapter
import glance.internal.sdk.config.SuspendContentConfigStore
import glance.sdk.feature_registry.FeatureRegistry
import glance.ui.sdk.navigation.Navigator

class FsOnlineFeedRequestProviderImpl(
    storeAdapter: StoreAdapter,
    navigator: Navigator,
    appPreferences: AppPreferences,
    store: SuspendContentConfigStore,
    val feedTypeResolver: FeedTypeResolver,
) : RegularFeedRequestProviderImpl(storeAdapter, navigator, appPreferences, store), FeedRequestProvider<FeedRequest> {

    override suspend fun initFeedRequest(): FeedRequest {
        // Preload, full-load and reuse counts all start at zero, so only the starting position
        // differs between first requests.
        val config = PagingConfig(
            preloadAbsolute = 0,
            initialLoadFull = 0,
            startingPosition = storeAdapter.dispatcherManager.withDispatcher {
                // The cast requires the adapter's store to implement FeatureRegistry; any other
                // store type throws ClassCastException here.
                val initialPosition = (storeAdapter.store as FeatureRegistry).fsOnlinePrefetchInitialPosition()
                m.c(10, initialPosition)
            },
            maxReuseCount = 0,
        )
        // Only an FsFeed whose source is a Bundle takes the bundle path; every other type,
        // including FsFeed with another source, gets the plain online request.
        return when (val resolvedFeedType = feedTypeResolver.type) {
            is FeedType.FsFeed -> {
                when (val feedSourceType = resolvedFeedType.feedSourceType) {
                    is FeedSourceType.OnlineFeedSource.Bundle -> initFsBundleFeedRequest(feedSourceType, config)
                    else -> initFsOnlineFeedRequest(config)
                }
            }
            else -> initFsOnlineFeedRequest(config)
        }
    }


    override suspend fun next(currentFeedRequest: FeedRequest, allItems: List<FeedGlance?>): FeedRequest {
        // The size counts null slots too, so three slots with one null still give 3.
        val lastIndex = allItems.size
        val newSubRequest: PagingConfig =
            RegularFeedRequestProviderImpl.nextPagingConfig(currentFeedRequest.subRequest, lastIndex)
        val warmUpEnabled: Boolean = isWarmupEnabled()
        // A warmup slot is made only when warmup is enabled and the y.w check on the items passes;
        // it sits at the new config's preloadAbsolute.
        val warmupSubRequest = if (warmUpEnabled && y.w(allItems)) {
            (FeedSlot(newSubRequest.preloadAbsolute, false))
        } else {
            null
        }
        val currentPrefetchRequest = currentFeedRequest.prefetchRequest
        // An existing cursor is copied field by field, except that ratioDelta comes from the new
        // config and the insertion point is never reset. withMinimalComputations is true only when
        // the previous request had extras, which only the bundle first request sets.
        val prefetchRequest: RequestCursor? = if (currentPrefetchRequest != null) {
            RequestCursor(
                ratioDelta = newSubRequest.initialLoadFull,
                offsetDelta = currentPrefetchRequest.offsetDelta,
                baseRatio = currentPrefetchRequest.baseRatio,
                withMinimalComputations = (currentFeedRequest.extras != null),
                keepCurrFrac = currentPrefetchRequest.keepCurrFrac,
                resetInsertionPoint = false,
                insertionPoint = currentPrefetchRequest.insertionPoint,
                loadedItemCount = currentPrefetchRequest.loadedItemCount,
            )
        } else {
            // With no previous cursor, for example after a pending feed id, a fresh cursor is
            // built from the new config.
            createRequestCursor(newSubRequest, true, null)
        }
        // Page data continues only if the previous request had it, so bundle feeds, which start
        // with null page data, never get any.
        val closedRangeRequest: FeedPageData? = if (currentFeedRequest.pageData != null) {
            val loadedUrls = allItems.filterIsInstance<FeedGlance>().map { it.id }
            val previousLoadedUrls = currentFeedRequest.pageData?.loadedIds ?: emptyList()
            // Null items are dropped and new ids are appended without removing duplicates: [a, b]
            // then items [c, null, d] gives [a, b, c, d].
            val mergedLoadedUrls = previousLoadedUrls + loadedUrls
            // This is the previous request's starting position, not the new config's.
            val requestRange = currentFeedRequest.subRequest.startingPosition
            // The flag is the negation of the same check that gates warmup above.
            val noRepeatSettingFlag = !y.w(allItems)
            FeedPageData(null,  mergedLoadedUrls, requestRange,  false, noRepeatSettingFlag, null)
        } else {
            null
        }
        // config and extras are always null here, so a pending feed id and bundle extras affect
        // only the first request.
        return FeedRequest(
            subRequest = newSubRequest,
            warmupRequest = warmupSubRequest,
            config = null,
            prefetchRequest = prefetchRequest,
            pageData = closedRangeRequest,
            extras = null,
        )
    }

    private suspend fun initFsBundleFeedRequest(
        bundle: FeedSourceType.OnlineFeedSource.Bundle,
        config: PagingConfig
    ): FeedRequest {
        val warmupEnabled: Boolean = isWarmupEnabled()
        val initialWarmupRequest = if (warmupEnabled) {
            (FeedSlot(0))
        } else {
            null
        }
        // The cursor is tagged with the bundle's feed id, and the extras make the following cursor
        // use minimal computations.
        val initialPrefetchRequest = createRequestCursor(config, true, bundle.feedData.id)
        val extras = FeedExtras(0, 3)
        return FeedRequest(
            subRequest = config,
            warmupRequest = initialWarmupRequest,
            config = null,
            prefetchRequest = initialPrefetchRequest,
            pageData = null,
            extras = extras,
        )
    }

    private suspend fun initFsOnlineFeedRequest(config: PagingConfig): FeedRequest {
        val bundleFs: String? = pendingFeedId()
        val warmupEnabled: Boolean = isWarmupEnabled()
        val initialWarmupRequest = if (warmupEnabled) {
            (FeedSlot(0))
        } else {
            null
        }
        // A pending feed id goes into config as page data, and the prefetch cursor is left out.
        val configRequest = if (bundleFs != null) RegularFeedRequestProviderImpl.createPageData(1, bundleFs) else null
        // A pending feed id replaces the prefetch cursor
        val initialPrefetchRequest =
            if (bundleFs != null) null else createRequestCursor(config, true, null)
        // Page data is always set on this path, so next keeps accumulating loaded ids.
        val initialFetchRequest = RegularFeedRequestProviderImpl.createPageData(1, null)
        return FeedRequest(
            subRequest = config,
            warmupRequest = initialWarmupRequest,
            config = configRequest,
            prefetchRequest = initialPrefetchRequest,
            pageData = initialFetchRequest,
            extras = null,
        )
    }
}
