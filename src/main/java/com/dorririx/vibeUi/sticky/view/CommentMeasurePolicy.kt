package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.i0
import androidx.compose.ui.layout.a0
import androidx.compose.ui.layout.b0
import androidx.compose.ui.layout.y

internal class CommentMeasurePolicy(
    private val imageHeight: i0<androidx.compose.ui.unit.d>
) : Function3<b0, y, androidx.compose.ui.unit.a, a0> {
    override fun invoke(measureScope: b0, measurable: y, constraints: androidx.compose.ui.unit.a): a0 {
        // The text field is at least 35dp tall and at most what the gif leaves of 200dp.
        val maxHeight = measureScope.Y(35f).coerceAtLeast((measureScope.Y(200f) - measureScope.Y(imageHeight.value.a)))
        // The minimum is Y(35f) and the cap is maxHeight. With an image height of 160, the cap is
        // Y(200f) minus Y(160f), but never below Y(35f).
        val placeable = measurable.I(androidx.compose.ui.unit.a.a(constraints.a_4,0,0,measureScope.Y(35f), maxHeight, 3))
        return b0.I0(
            measureScope,
            placeable.a_4,
            placeable.c_3,
            CommentLayoutPlacement(placeable)
        )
    }
}
