/*
 * Compose dispose handler that sets a shared Boolean state back to false when its effect leaves
 * composition.
 */
package com.selrofen.feed.presentation.state

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ResetOnDispose(private val eventTracker: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        eventTracker.value = false
    }

}
