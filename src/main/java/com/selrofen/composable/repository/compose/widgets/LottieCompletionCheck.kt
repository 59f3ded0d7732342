package com.selrofen.composable.repository.compose.widgets

import com.airbnb.lottie.compose.LottieAnimationState

/**
 * Checks the animation state.
 * If [LottieAnimationState.isAtEnd] holds and the animation is no longer playing, it calls [onComplete].
 */
internal class LottieCompletionCheck(
    private val animationState: LottieAnimationState,
    private val onComplete: () -> Unit
) {
    suspend fun invoke() {
        // onComplete runs on every call while both conditions hold; nothing here limits it to
        // once.
        if (animationState.isAtEnd && !animationState.isPlaying) {
            onComplete()
        }
    }
}
