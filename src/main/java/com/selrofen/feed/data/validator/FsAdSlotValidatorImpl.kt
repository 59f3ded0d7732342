/*
 * Filters a stream of feed slot counts, passing a value downstream only when that value plus the
 * timeout provider's ad count reaches the given position. Each collection wraps the upstream in a
 * new collector that rereads the ad count for every value, so whether a value passes can change as
 * that count changes.
 */
package com.selrofen.feed.data.validator

import com.selrofen.feed.data.source.ads.AdTimeoutProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FsAdSlotValidatorImpl(
    private val timeoutProvider: AdTimeoutProvider
) {

    fun waitForFeedSlot(
        feedSlotCount: Flow<Int>,
        maxDeduplicationPosition: Int,
    ): Flow<Int> {
        return WaitForFeedSlotFilter(feedSlotCount, maxDeduplicationPosition)
    }

    // Passes on only the upstream values that, plus the provider's count, reach the given position
    private inner class WaitForFeedSlotFilter(
        private val upstream: Flow<Int>,
        private val maxDeduplicationPosition: Int
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(WaitForFeedSlotCollector(maxDeduplicationPosition, collector))
        }
    }

    private inner class WaitForFeedSlotCollector(
        private val maxDeduplicationPosition: Int,
        private val downstream: FlowCollector<Int>
    ) : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            val threshold: Int = timeoutProvider.getAdCount()
            // For example, with an ad count of 2 and a position of 5, a value of 3 passes (2+3=5)
            // and a value of 2 is dropped, not held back.
            if (threshold + value >= maxDeduplicationPosition) {
                downstream.emit(value)
            }
        }
    }
}
