/*
 * Turns feed data into paged streams of feed widgets and passes other feed queries on to the
 * repository, logger and action handler. A caller first gets a PagingConfig from
 * createPagingConfig, which suspends because the continuous feed reads its sizes from the feature
 * store. The caller then hands that config and the feed type to feedPager. Each loaded item is
 * mapped to a widget on the injected dispatcher.
 */
package com.selrofen.feed.domain.usecases

import androidx.paging.CombinedLoadStates
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.selrofen.feed.data.paging.FeedPagingSource
import com.selrofen.feed.data.repository.FeedRepository
import com.selrofen.feed.data.source.model.FeedGlance
import com.selrofen.feed.data.source.model.FeedItem
import com.selrofen.feed.data.source.model.FeedSourceInfo
import com.selrofen.feed.domain.models.widgets.AdWidgetMapper
import com.selrofen.feed.domain.models.widgets.FeedWidget
import com.selrofen.feed.logging.FeedLogger
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.home.domain.resolver.ScrollType
import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.sdk.feature_registry.FeatureRegistry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class GlanceFeedUseCaseImpl(
    private val pagingSource: FeedPagingSource,
    private val scope: CoroutineDispatcher,
    private val responseMapper: AdWidgetMapper,
    private val repository: FeedRepository,
    private val storeAdapter: SuspendStoreAdapter<FeatureRegistry>,
    private val logger: FeedLogger,
    private val actionHandler: FeedActionHandler
) : FeedUseCase {

    /**
     * Stays null until setCombinedLoadStates is called; only the last value given is kept and
     * returned by getCombinedLoadStates.
     */
    private var loadStates: CombinedLoadStates? = null

    override fun getItemCount(): Int {
        return repository.getItemCount()
    }

    override fun getFeedItems(): List<FeedItem> {
        return repository.getFeedItems()
    }

    override fun setCombinedLoadStates(combinedLoadStates: CombinedLoadStates) {
        loadStates = combinedLoadStates
    }

    override fun logPosition(position: Int) {
        logger.logPosition(position)
    }

    override suspend fun createPagingConfig(feedType: FeedType): PagingConfig {
        // FsFeed loads one item per page and fetches the next page once the reader is one item
        // from the loaded edge.
        return when (feedType) {
            is FeedType.FsFeed -> PagingConfig(
                pageSize = 1,
                prefetchDistance = 1
            )

            is FeedType.CsFeed -> continuousFeedPagingConfig()

            is FeedType.BundleFeed -> {
                PagingConfig(pageSize = 4, prefetchDistance = 4)
            }
        }
    }

    // Reads the continuous feed page size and prefetch distance from the feature store
    private suspend fun continuousFeedPagingConfig(): PagingConfig {
        // When neither feature is present, this yields pageSize 10 and prefetchDistance 3.
        val (pageSize, prefetchDistance) = storeAdapter.read {
            Pair(
                fsFeedVisibleTriggerWidget?.selectInt(10) ?: 10,
                fsFeedMaxPreloadPages?.selectInt(3) ?: 3
            )
        }
        return PagingConfig(
            pageSize = pageSize,
            prefetchDistance = prefetchDistance
        )
    }

    private fun getFeedPagingSource(
        feedType: FeedType,
        scrollType: ScrollType
    ): FeedPagingSource {
        // Pager calls this factory for every new generation, so FsFeed gets a new instance each
        // time while every other type returns the one injected source; scrollType does not affect
        // the result.
        val pagingSource =
            when (feedType) {
                is FeedType.FsFeed ->
                    // a fresh paging source is created for every FS paging request
                    FeedPagingSource(repository)

                else -> pagingSource
            }

        return pagingSource
    }

    override fun feedPager(
        pagingConfig: PagingConfig,
        feedType: FeedType,
        scrollType: ScrollType
    ): Flow<PagingData<FeedWidget>> {
        val pager =
            Pager(config = pagingConfig) { getFeedPagingSource(feedType, scrollType) }

        // Each item in every PagingData emission goes through responseMapper on the scope
        // dispatcher, and flowOn moves the upstream pager flow onto that dispatcher too.
        return pager.flow.map { it ->
            it.map { withContext(scope) { responseMapper.mapResponse(it) } }
        }.flowOn(scope)
    }

    override fun getCurrentResponse(): FeedItem {
        return repository.getCurrentFeedResponse()
    }

    override fun handleResponse(feedResponse: FeedSourceInfo) {
        // The safe cast means any response that is not a FeedGlance reaches handleGlance as null.
        val feedGlance = feedResponse as? FeedGlance
        actionHandler.handleGlance(feedGlance)
    }

    override fun getCombinedLoadStates(): CombinedLoadStates? {
        return loadStates
    }

}

// The continuous feed's two paging features, by remote key (ours). The registry defines neither yet (a feature added to it
// changes the SDK start), so the defaults apply until a remote config brings them.
private val FeatureRegistry.fsFeedVisibleTriggerWidget get() = featuresByName["glance.fs.feed.visible.trigger.widget"]
/**
 * The getter looks the feature up by name on each access, so a value that arrives later is picked
 * up by the next read.
 */
private val FeatureRegistry.fsFeedMaxPreloadPages get() = featuresByName["glance.fs.feed.max.preload.pages"]
