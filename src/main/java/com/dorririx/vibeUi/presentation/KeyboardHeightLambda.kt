/*
 * Hands a VibeFragment's keyboardHeight holder to callers through a zero-argument function.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.i0

internal class KeyboardHeightLambda(private val fragment: VibeFragment): Function0<i0<Int>> {
    /**
     * Returns the fragment's holder itself, not the Int inside it, so callers can read the current
     * height later.
     */
    override fun invoke(): i0<Int> = fragment.keyboardHeight
}
