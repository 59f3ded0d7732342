package com.dorririx.vibeUi.sticky.view

import androidx.compose.ui.layout.Placeable

/**
 * This is the placement block of StickyTextMeasureLambda's layout: the text at its top-left corner.
 */
internal class StickyTextLayoutLambda(
    @JvmField val placeable: Placeable,
) : Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) { placeable.placeRelative(0, 0, 0.0f) }
    }
}
