/*
 * Measure block for the sticky text. It measures with minHeight dropped to 0 and maxHeight capped
 * at the box's max height less an audio allowance. It then reports a layout of exactly the
 * measured size, placed by StickyTextLayoutLambda.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.dorririx.lib_vibe_common_api.abstraction.interactions.StickyMedia
import kotlin.math.max

internal class StickyTextMeasureLambda(
    @JvmField val stickyMedia: StickyMedia?,
    @JvmField val thisBoxWithConstraints: BoxWithConstraintsScope,
) : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    operator override fun invoke(layoutScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        // Keeps room free below the text when the sticky carries audio.
        val offset = if (stickyMedia?.audio != null) with(layoutScope) { 32.dp.roundToPx() } else 0
        // Example at density 2.625: the offset is 84 px, so maxHeight 200 px with minHeight 20 px
        // gives max(116, 20) = 116, and maxHeight 90 px gives 20. The box's minHeight is never
        // negative, so maxHeight never drops below the new minHeight of 0.
        val placeable = measurable.measure(
            constraints.copy(
                minHeight = 0,
                maxHeight = max(with(layoutScope) { thisBoxWithConstraints.maxHeight.roundToPx() } - offset, with(layoutScope) { thisBoxWithConstraints.minHeight.roundToPx() }),
            ),
        )
        return layoutScope.layout(placeable.width, placeable.height, placementBlock = StickyTextLayoutLambda(placeable))
    }
}
