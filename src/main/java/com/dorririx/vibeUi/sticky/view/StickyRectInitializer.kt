package com.dorririx.vibeUi.sticky.view

import androidx.collection.j
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.d

/**
 * Builds the rect state from null, so the rect effect reports nothing until a rect arrives.
 */
internal object StickyRectInitializer : () -> MutableState<d?> {
    override operator fun invoke(): MutableState<d?> = j.z(null)
}
