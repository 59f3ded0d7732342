/*
 * Declares the home screen's ad operations: setup calls that take no placement, and per-placement
 * preparing, loading, releasing and observing.
 */
package com.selrofen.home.domain

import glance.mobile.ads.core.data.AdDataSource
import glance.mobile.ads.core.models.AdEvent
import glance.mobile.ads.core.models.AdLoadResult
import glance.mobile.ads.core.models.AdState
import glance.mobile.ads.model.AdPlacement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The ads the home screen places, one [AdDataSource] per placement. */
interface HomeRepository {
    fun adDataSource(placement: AdPlacement): AdDataSource
    fun prepareAd(placement: AdPlacement)
    suspend fun initSdk()
    suspend fun initSources()
    /**
     * Suspends and then hands back a stream, so one load can report more than one result.
     */
    suspend fun loadAd(placement: AdPlacement): Flow<AdLoadResult>
    suspend fun prefetch(prefetchMode: PrefetchMode)
    fun clear()
    /**
     * A StateFlow always holds a current state, unlike the plain event Flow of adEvents.
     */
    fun adState(placement: AdPlacement): StateFlow<AdState>
    fun releaseAd(placement: AdPlacement)
    fun adEvents(placement: AdPlacement): Flow<AdEvent>
}
