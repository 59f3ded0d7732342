/*
 * Starts comment replay, passing lambdas for the current replay position and playing state.
 */
package com.dorririx.platform.live.page.presentation.liveviews

internal suspend fun RecordedLiveContentView.startCommentsReplay()  {
    binding.liveReplayView.commentView.startReplay({ currentReplayPosition() }) {
        replayController.isPlaying()
    }
}
