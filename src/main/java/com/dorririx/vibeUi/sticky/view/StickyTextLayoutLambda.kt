package com.dorririx.vibeUi.sticky.view

import androidx.compose.ui.layout.Placeable

/**
 * This is the placement block of StickyTextMeasureLambda's layout. It ignores its scope argument.
 */
internal class StickyTextLayoutLambda(
    @JvmField val placeable: Placeable,
) : Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        Placeable.PlacementScope.c(placeable, 0, 0, 0.0f)
    }
}
