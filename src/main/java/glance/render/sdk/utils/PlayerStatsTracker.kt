/*
 * Holds mutable playback statistics plus an event stream. observeVideoStats feeds the stream into
 * these fields through PlayerStatsCollector.
 */
package glance.render.sdk.utils

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class PlayerStatsTracker() {

    var triggerTime = 0L
    var firstFrameLoadTime = 0L
    var bufferStartTime = 0L
    var bufferDuration = 0L
    var url: String? = null
    val tag = "PlayerStatsTracker"
    val bufferDurations = mutableListOf<Long>()
    val startHeights = mutableListOf<Int>()
    val readyHeights = mutableListOf<Int>()
    val startBitRates = mutableListOf<Int>()
    val readyBitRates = mutableListOf<Int>()
    /**
     * Buffers up to 256 uncollected events and drops the oldest when full, so emit never suspends.
     */
    val eventFlow = MutableSharedFlow<PlayerEvent>(
            extraBufferCapacity = 256,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Never returns normally, because a shared flow never completes; it ends only when the calling
     * coroutine is cancelled.
     */
    suspend fun observeVideoStats() {
        eventFlow.collect(PlayerStatsCollector(this))
    }

}
