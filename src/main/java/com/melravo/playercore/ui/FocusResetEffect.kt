/*
 * Resets a shared focus flag to false when its owning disposable effect leaves composition.
 */
package com.melravo.playercore.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class FocusResetEffect(
    private val isFocused: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        isFocused.value = false
    }
}
