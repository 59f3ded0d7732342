package com.selrofen.composable.repository.compose.widgets

import com.airbnb.lottie.compose.c

/**
 * Checks the animation state.
 * If [c.h] holds and the animation is no longer playing, it calls [onComplete].
 */
internal class LottieCompletionCheck(
    private val animationState: c,
    private val onComplete: () -> Unit
) {
    suspend fun invoke() {
        // onComplete runs on every call while both conditions hold; nothing here limits it to
        // once.
        if (animationState.h() && !animationState.isPlaying) {
            onComplete()
        }
    }
}
