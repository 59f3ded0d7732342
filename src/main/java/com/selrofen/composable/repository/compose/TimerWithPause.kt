package com.selrofen.composable.repository.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

/**
 * A composable that counts down, respects a pause state, and reports precise remaining time.
 *
 * This composable runs a loop that decrements the remaining time based on the tickInterval
 * as long as the provided `isPaused` state is false. It provides callbacks for each tick,
 * as well as for when the timer starts and finishes.
 *
 * @param duration The total duration of the timer in milliseconds. Must be greater than 0.
 * @param isPaused A State<Boolean> that indicates whether the timer should be paused.
 * @param tickInterval The interval in milliseconds between each update. Defaults to 100ms for high precision.
 * @param onTick A callback invoked on every tick with the current remaining time in milliseconds and the progress as a Float (from 1.0 down to 0.0).
 * @param onStarted A callback invoked once when the timer initially starts.
 * @param onFinished A callback invoked once when the timer has finished.
 */
@Composable
fun TimerWithPause(
    duration: Long, // Total duration in milliseconds
    isPaused: State<Boolean>,
    // Default to a shorter interval for high precision, e.g., 100ms
    tickInterval: Long = 100L,
    onTick: (Long, Float) -> Unit,
    onStarted: () -> Unit = {},
    onFinished: () -> Unit
) {
    // Keyed on the State object, not its value: pausing or resuming keeps the loop running, while
    // a new duration restarts from full and calls onStarted again.
    LaunchedEffect(duration, isPaused) {
        // Nothing to run for a non-positive duration or interval
        if (duration <= 0 || tickInterval <= 0) return@LaunchedEffect

        onStarted()
        var remaining = duration
        if (remaining <= 0) {
            onFinished()
            return@LaunchedEffect
        }

        // Wait one interval before the first tick.
        delay(tickInterval)

        // While paused the loop still wakes every interval, so resuming takes effect within one
        // interval.
        while (true) {
            // Check if the timer should decrement
            if (!isPaused.value) {
                // Decrement by the exact interval for high precision.
                remaining = (remaining - tickInterval).coerceAtLeast(0L)
                // Duration 1000 with interval 300 reports 700, 400, 100, then 0; remaining is
                // clamped at zero so progress stays within 1.0 to 0.0.
                val progress = remaining.toFloat() / duration.toFloat()
                onTick(remaining, progress)
            }

            // Check if the countdown is complete
            if (remaining <= 0) {
                onFinished()
                break
            }

            // Wait for the next interval before the next loop iteration
            delay(tickInterval)
        }
    }
}
