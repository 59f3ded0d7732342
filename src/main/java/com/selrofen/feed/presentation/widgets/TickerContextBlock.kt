/*
 * Runs tickerLoop on Dispatchers.Default until cancelled, so onTick runs off the caller's thread.
 */
package com.selrofen.feed.presentation.widgets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun tickerContextBlock(intervalInMs: Long, onTick: () -> Unit) {
    withContext(Dispatchers.Default) {
        tickerLoop(intervalInMs, onTick)
    }
}
