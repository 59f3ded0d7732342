/*
 * Waits three seconds, then copies the composition count into the timeout state.
 */
package com.selrofen.feed.presentation.commons

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun resetCompositionsAfterTimeout(
    totalCompositionsAtLastTimeout: MutableState<Long>,
    totalCompositions: Array<Long>,
) {
    delay(3000L)
    // An empty array throws here.
    totalCompositionsAtLastTimeout.value = totalCompositions[0]
}
