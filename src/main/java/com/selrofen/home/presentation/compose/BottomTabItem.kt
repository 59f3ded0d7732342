/*
 * Suspends for the icon's durationMillis, then stores its shouldPlay value in the given
 * MutableState flag.
 */
package com.selrofen.home.presentation.compose

import androidx.compose.runtime.MutableState
import com.selrofen.home.data.models.AnimatedTabIcon2
import kotlinx.coroutines.delay

private suspend fun playAnimatedTab(animatedTabIcon: AnimatedTabIcon2, playAnimation: MutableState<Boolean>) {
    delay(animatedTabIcon.durationMillis)
    playAnimation.value = animatedTabIcon.shouldPlay
}
