/*
 * Paints the full background ring behind a circular progress indicator. The stroke width is given
 * in dp, converted to pixels, and a 360-degree arc is drawn centred in the canvas.
 */
package com.dorririx.platform.presentation.compose.atoms

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun CircularProgressIndicatorBackGround(
    modifier: Modifier = Modifier,
    color: Color,
    stroke : Int
)
{
    val BgStrokeWidth =  with(LocalDensity.current) { stroke.dp.toPx() }
    val BgStroke = Stroke(
        width = BgStrokeWidth
    )
    Canvas(modifier = modifier) {
        // The stroke is centred on the arc path, so half the stroke width is taken off each side
        // to keep the ring within the canvas width. For example, a 100 px width with a 10 px
        // stroke gives radius 45, a 90 px box at offset 5, and a ring that spans 0 to 100.
        val innerRadius = (size.width - BgStroke.width)/2
        drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            topLeft = Offset(
                x = (size.width / 2) - innerRadius,
                y = (size.height / 2) - innerRadius
            ),
            size = Size(
                innerRadius * 2,
                innerRadius * 2
            ),
            style = BgStroke
        )
    }
}
