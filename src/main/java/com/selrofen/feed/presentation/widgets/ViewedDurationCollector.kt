/*
 * Moves the feed past the video at a fixed index and id when collected playback progress, as a
 * percent, counts as viewed enough.
 */
package com.selrofen.feed.presentation.widgets

import com.selrofen.feed.presentation.view.progressPercent
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.melravo.playercore.model.PlaybackProgress
import kotlinx.coroutines.flow.FlowCollector

class ViewedDurationCollector<T>(
    private val viewModel: FeedViewModel,
    private val index: Int,
    private val id: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values must be PlaybackProgress, or the cast throws; each later qualifying emission
        // calls moveToNextVideo again.
        if (viewModel.isViewedEnough(progressPercent(value as PlaybackProgress)))
            viewModel.moveToNextVideo(index, id)
    }
}
