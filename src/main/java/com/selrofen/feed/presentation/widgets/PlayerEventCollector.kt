/*
 * Moves the feed past the video at a fixed index and id whenever a collected player log entry is a
 * PlayerEventLog.
 */
package com.selrofen.feed.presentation.widgets

import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.melravo.playercore.logging.PlayerEventLog
import com.melravo.playercore.logging.PlayerLogEntry
import kotlinx.coroutines.flow.FlowCollector

class PlayerEventCollector<T>(
    private val viewModel: FeedViewModel,
    private val index: Int,
    private val id: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a PlayerLogEntry, or the cast throws.
        if ((value as PlayerLogEntry) is PlayerEventLog) {
            viewModel.moveToNextVideo(index, id)
        }
    }
}
