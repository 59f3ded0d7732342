/*
 * Broadcasts feed actions through a lazily created shared flow. Before each emission it sets the
 * analytics fetch type. For Refreshing, it also resets the feed validator and ad widget cache
 * first.
 */
package com.selrofen.feed.domain.usecases

import com.selrofen.feed.data.cache.AdWidgetCache
import com.selrofen.feed.data.validator.FeedValidator
import com.selrofen.feed.domain.analytics.model.FetchType
import com.selrofen.feed.domain.analytics.provider.AnalyticsProvider
import com.selrofen.feed.presentation.state.FeedAction
import glance.internal.sdk.commons.util.StoreAdapter
import glance.sdk.feature_registry.FeatureRegistry
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SwipeToRefreshUseCaseImpl(
    private val storeAdapter: StoreAdapter,
    private val analyticsProvider: AnalyticsProvider,
    private val feedValidator: FeedValidator,
    private val feedCache: AdWidgetCache,
) : SwipeToRefreshUseCase {

    /**
     * With a replay of 0 and no buffer, an action emitted while nobody is collecting is dropped,
     * and late subscribers never see past actions.
     */
    private val stateFlow = lazy { MutableSharedFlow<FeedAction?>(0) }

    override fun getStateFlow(): MutableSharedFlow<FeedAction?> = stateFlow.value

    override suspend fun FeedAction.emitState() {
        // Every action other than Refreshing clears the fetch type to null.
        val fetchType = if (this == FeedAction.Refreshing) FetchType.SWIPE_TO_REFRESH else null
        analyticsProvider.setFetchType(fetchType)
        // The resets run before emit, so collectors reacting to Refreshing find the validator and
        // cache already cleared.
        if (this == FeedAction.Refreshing) {
            feedValidator.reset()
            feedCache.reset()
        }
        stateFlow.value.emit(this)
    }

    /**
     * The cast throws if the store is not a FeatureRegistry.
     */
    override suspend fun isSwipeToRefreshEnabled(): Boolean =
        storeAdapter.dispatcherManager.withDispatcher {
            (storeAdapter.store as FeatureRegistry).swipeToRefresh.isEnabled()
        }
}
