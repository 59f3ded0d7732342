/*
 * Waits two seconds and then marks the swipe hint as shown, but only if it was requested;
 * otherwise it returns at once.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun showSwipeAnimation(
    showSwipeAnimation: MutableState<Boolean>,
    isAnimationShown: MutableState<Boolean>
) {
    if (showSwipeAnimation.value) {
        delay(2000)
        isAnimationShown.value = true
        return
    }
}
