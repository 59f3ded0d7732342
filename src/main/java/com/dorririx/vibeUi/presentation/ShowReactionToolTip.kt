/*
 * Raises the flag for one second; if the coroutine is cancelled during the delay, the flag stays
 * true.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showReactionToolTip(abActive: MutableState<Boolean>) {
    abActive.value = true
    delay(1000)
    abActive.value = false
}
