/*
 * Holds a one-shot readiness signal: init launches work over the ad UI state source, then
 * completes the signal that prefetchAd and collectAdUiState suspend on.
 */
package glance.mobile.ads.core.google.data.placement

import glance.mobile.ads.core.data.AdUiStateSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class StickyAdPlacementDataSource {
    /**
     * While this is null, every await and complete call on it is skipped, so nothing waits.
     */
    private var initialized: CompletableDeferred<Boolean>? = null
    private var adUiStateSource: AdUiStateSource? = null

    suspend fun init() {
        // Suspends until all launched children, including the flow collection, finish.
        coroutineScope {
            launch { collectAdUiState() }
            launch {
                adUiStateSource?.flow()?.collect { event: AdEvent? ->
                    when (event) {
                        is AdEvent.Loading -> {
                            // Each Loading event waits on the same readiness signal.
                            collectAdUiState()
                        }

                        else -> {}
                    }
                }
            }
            launch { adUiStateSource?.await() }
            // Signals waiters that initialization has finished
            initialized?.complete(true)
        }
    }

    suspend fun prefetchAd() {
        initialized?.await()
    }

    private suspend fun collectAdUiState() {
        initialized?.await()
    }
}
