package com.dorririx.vibeUi.sticky.view

import androidx.compose.ui.layout.Placeable

/**
 * Placement callback for ListCommentMeasureLambda. It holds the single placeable that was
 * measured.
 */
internal class ListCommentPlacementLambda(private val placeable:Placeable):Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // Places the measured comment at the top-left corner.
        Placeable.PlacementScope.c(placeable, 0, 0, 0f)
    }

}
