/*
 * Supplies one ad widget for a feed position, returning the cached widget when the cache reports
 * one and otherwise fetching a new one. Before fetching, it checks the mobile ad source's current
 * state, waiting up to a provided timeout if a request is in flight, and passes that availability
 * to the repository. The mapped result is stored in the cache, so later calls return it until
 * resetCache runs.
 */
package com.selrofen.feed.domain.usecases

import com.selrofen.feed.data.cache.AdWidgetCache
import com.selrofen.feed.data.repository.AdWidgetRepository
import com.selrofen.feed.data.source.ads.AdTimeoutProvider
import com.selrofen.feed.data.source.ads.MobileAdSource
import com.selrofen.feed.data.source.model.MobileAdAvailability
import com.selrofen.feed.domain.models.widgets.AdWidgetMapper
import com.selrofen.feed.domain.models.widgets.FeedWidget
import glance.internal.sdk.commons.Logger
import glance.mobile.ads.core.models.AdEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withTimeoutOrNull

internal class ImmediateAdUseCaseImpl(
    private val repository: AdWidgetRepository,
    private val mobileAdSource: MobileAdSource,
    private val adTimeoutProvider: AdTimeoutProvider,
    private val widgetMapper: AdWidgetMapper,
    private val adCache: AdWidgetCache,
    private val scope: CoroutineDispatcher,
) : ImmediateAdUseCase {

    /**
     * Each collection runs one lookup on the injected dispatcher and emits a single value,
     * possibly null.
     */
    override fun observeImmediateAdWidgetData(position: Int): Flow<FeedWidget?> = flow {
        emit(getImmediateAdWidgetData(position))
    }.flowOn(scope)

    override fun getCachedAd(): FeedWidget? = adCache.get()

    override fun resetCache() {
        Logger.log("Resetting immediate ad cache")
        adCache.reset()
    }

    /**
     * Because the cache is checked first, position only matters on the fetch path, and a cached
     * widget is returned for any position.
     */
    private suspend fun getImmediateAdWidgetData(position: Int): FeedWidget? {
        // Check if a cached ad exists
        if (adCache.isCached()) {
            val cachedAd = adCache.get()
            Logger.log("Returning cached ad ${cachedAd?.id()} for position: $position")
            return cachedAd
        }

        val timeoutMillis = adTimeoutProvider.getTimeoutMillis()
        val mobileAdState = mobileAdSource.awaitCurrentState()
        // Available counts at once, AdRequestedEvent waits for an outcome, and any other state
        // gives false without waiting.
        val isMobileAdAvailable = when (mobileAdState) {
            is AdEvent.Available -> true
            is AdEvent.AdRequestedEvent -> waitForMobileAdWithTimeout(timeoutMillis)
            else -> {
                Logger.log("Skip waiting for mobile ad! current state: ${mobileAdState.state}")
                false
            }
        }

        Logger.log("Mobile ad available: $isMobileAdAvailable for position: $position")
        val mobileAdAvailability = MobileAdAvailability(isMobileAdAvailable)
        val result = repository.getAd(position, mobileAdAvailability)
        // A null from the repository stays null, and that null is still passed to adCache.set.
        val widget = result?.let { widgetMapper.map(it) }

        // Cache the newly fetched ad
        adCache.set(widget)

        Logger.log("Returning new ad: ${widget?.id()} for position: $position")
        return widget
    }

    private suspend fun waitForMobileAdWithTimeout(timeoutMillis: Long): Boolean {
        Logger.log("Waiting for mobile ad with timeout: $timeoutMillis ms")
        // AdLoadedEvent also ends the wait but yields false. If neither event arrives in time, for
        // example within 3000 ms, the null timeout result becomes false.
        return withTimeoutOrNull(timeoutMillis) {
            mobileAdSource.adEvents().first { it is AdEvent.Available || it is AdEvent.AdLoadedEvent }
                .let { it is AdEvent.Available }
        } ?: false
    }
}
