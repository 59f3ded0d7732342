package com.selrofen.feed.presentation.widgets

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A Flow that emits `true` after a specified delay.
 * @param duration The time to wait in milliseconds before emitting `true`.
 */
internal fun timerFlow(duration: Long): Flow<Boolean> = flow {
    // Each collector gets its own delay, then exactly one emission before completion.
    delay(duration)
    emit(true)
}
