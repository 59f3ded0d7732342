/*
 * Sets the target progress to 0 while the timer shows, otherwise 1.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableFloatState

private fun setTargetProgress(targetProgress: MutableFloatState, showTimer: Boolean) {
    targetProgress.floatValue = if (showTimer) 0.0f else 1.0f
}
