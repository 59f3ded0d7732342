/*
 * Hands a VibeFragment's size holder to callers through a zero-argument function, so it can be
 * read later.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.i0
import androidx.compose.ui.unit.i

internal class ScreenSizeLambda(private val fragment: VibeFragment) : Function0<i0<i>> {
    override fun invoke(): i0<i> {
        // Returns the fragment's holder unchanged, so each call sees the same size holder.
        return fragment.size
    }
}
