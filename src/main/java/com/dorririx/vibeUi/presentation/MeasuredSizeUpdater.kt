/*
 * Layout callback that stores the size of the LayoutCoordinates it receives in the fragment's size
 * state, replacing the previous size.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Lambda

internal class MeasuredSizeUpdater(
    val fragment: VibeFragment
) : Lambda<Unit>(1), (LayoutCoordinates) -> Unit {

    override fun invoke(it: LayoutCoordinates) {
        fragment.size.value = it.size
    }
}
