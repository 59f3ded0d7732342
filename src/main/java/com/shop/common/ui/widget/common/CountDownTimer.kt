/*
 * Counts a remembered millisecond value down to zero in a coroutine, updating it about every step,
 * and returns the state for callers to read.
 */
package com.shop.common.ui.widget.common

import android.os.SystemClock

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun rememberCountdownTimerState(
  initialMillis: Long,
  step: Long
): MutableState<Long> {
  val timeLeft = remember(initialMillis) { mutableStateOf(initialMillis) }
  LaunchedEffect(initialMillis, step) {
    val startTime = SystemClock.uptimeMillis()
    while (isActive && timeLeft.value > 0) {
      // Remaining time comes from elapsed uptime rather than repeated subtraction, so late
      // wake-ups don't add up. For example, 5000 with 1003 elapsed gives 3997.
      val elapsed = (SystemClock.uptimeMillis() - startTime).coerceAtLeast(0L)
      timeLeft.value = (initialMillis - elapsed).coerceAtLeast(0L)
      // Capping the wait at timeLeft makes the last wait end at zero instead of a full step later.
      delay(minOf(step, timeLeft.value))
    }
  }
  return timeLeft
}
