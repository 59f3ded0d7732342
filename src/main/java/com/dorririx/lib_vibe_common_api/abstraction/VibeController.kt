package com.dorririx.lib_vibe_common_api.abstraction

import android.content.Context
import com.dorririx.lib_common.ApiResult
import com.dorririx.lib_vibe_common_api.abstraction.interactions.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The running vibe: its player, playback, loader and nudges. */
interface VibeController {
    fun nudgeController(): NudgeController?

    fun playbackController(): PlaybackController?

    fun loaderProvider(): LoaderProvider?

    fun player(): VibePlayer?
}

interface NudgeController {
    fun onScreenStarted()

    fun onVideoStarted()

    fun onActivityBoardUsed()

    fun onStickiesAvailable()

    fun showReactionNudge(): Flow<Boolean>

    fun onReactionNudgeConsumed()

    /** Whether the sticky-creation nudge shows (the tooltips' flow of that name). */
    fun getStickyCreationToolTipFlow(): Flow<Boolean>
}

interface PlaybackController {
    fun stop()
}

interface VibePlayer {
    fun getVolume(): StateFlow<Float>

    fun pause()
}

/** The loading states of a vibe and the view that shows each (an error view retries with [onClick]). */
interface LoaderProvider {
    fun loadingStates(): Flow<ApiResult<LoadingState>?>

    fun loaderView(state: ApiResult<LoadingState>, context: Context?, onClick: () -> Unit): Any?
}
