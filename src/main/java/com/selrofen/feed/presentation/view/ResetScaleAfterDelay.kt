/*
 * Returns a scale above 1 to 1 after 100 ms; smaller scales stay unchanged.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.delay

suspend fun resetScaleAfterDelay(scale: MutableFloatState) {
    if (scale.floatValue > 1f) {
        delay(100)
        scale.floatValue = 1f
    }
}
