/*
 * Each call creates a new mutable state holding a null Rect, so separate callers never share one
 * holder.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Rect

internal object StickyRectInitializer : () -> MutableState<Rect?> {
    override operator fun invoke(): MutableState<Rect?> = mutableStateOf(null)
}
