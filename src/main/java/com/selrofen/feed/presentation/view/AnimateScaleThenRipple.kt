/*
 * Sets the scale state to the target, then suspends on the ripple callback.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableFloatState

suspend fun animateScaleThenRipple(
    scale: MutableFloatState,
    targetScale: Float,
    onRippleClick: suspend () -> Unit
) {
    scale.floatValue = targetScale
    onRippleClick()
}
