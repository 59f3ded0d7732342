package com.selrofen.composable.repository.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

/**
 * A Timer composable that uses a LaunchedEffect to manage the timer logic.
 *
 * @param duration The number of ticks the timer runs for.
 * @param onTick Callback to handle each tick. Receives the elapsed tick count (1-based) and a progress float (0f to 1f).
 * @param onStarted Callback invoked once when the timer starts.
 * @param onFinished Callback invoked once when the timer finishes.
 * @param remainingTime Callback invoked on each tick with the elapsed tick count.
 * @param tickInterval The delay in milliseconds between ticks.
 */
@Composable
fun Timer(
    duration: Long,
    onTick: (seconds: Int, progress: Float) -> Unit = { _, _ -> },
    onStarted: () -> Unit = {},
    onFinished: () -> Unit = {},
    remainingTime: (Int) -> Unit = {},
    tickInterval: Long = 1000L // Default is 1 second
) {
    // Keyed on Unit, so the loop starts once per composition entry; later changes to duration or
    // tickInterval do not restart it.
    LaunchedEffect(Unit) {
        onStarted()

        // The loop iterates once for each tick interval.
        for (i in 1..duration) {
            val seconds = i.toInt()
            // With duration 4, ticks report 0.25, 0.5, 0.75, 1.0. A duration of 0 or less skips
            // the loop.
            val progress = i.toFloat() / duration
            onTick(seconds, progress)
            remainingTime(seconds)

            // Suspend for the given interval before the next iteration.
            delay(tickInterval)
        }

        onFinished()
    }
}
