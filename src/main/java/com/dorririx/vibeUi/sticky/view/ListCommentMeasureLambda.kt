/*
 * Measures a list comment so it fits in the height left after the sticky's image. It rounds the
 * value from f() to pixels, subtracts the image height only when media is present, and raises the
 * result to at least j(). It then measures the child with that height cap and places it through
 * ListCommentPlacementLambda.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyText

internal class ListCommentMeasureLambda(private val stickyMedia:StickyText, private val imageHeight:MutableState<Dp>, private val boxWithConstraints:BoxWithConstraintsScope):Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(measureScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val argumentLeft: MeasureScope = measureScope
        // Without media the image takes no room, so the whole rounded f() value is available.
        val imageHeightPx = if (stickyMedia.media != null) argumentLeft.roundToPx(imageHeight.value) else 0
        var availableHeight = argumentLeft.roundToPx(
            boxWithConstraints.f()
        )  - imageHeightPx

        // Never let the comment get shorter than the box's lower bound.
        if (availableHeight < argumentLeft.toPx(boxWithConstraints.j())) {
            availableHeight = argumentLeft.roundToPx(boxWithConstraints.j())
        }

        // Minimum height is zeroed so the child may be shorter than the cap; width constraints are
        // left as given.
        val placeable = measurable.measure(
            constraints.copy(
                minHeight = argumentLeft.roundToPx(0.dp),
                maxHeight = availableHeight
            )
        )

        return argumentLeft.layout(
            placeable.width,
            placeable.height,
            emptyMap(),
            ListCommentPlacementLambda(placeable)
        )
    }

}
