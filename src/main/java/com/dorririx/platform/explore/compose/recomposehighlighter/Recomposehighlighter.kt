package com.dorririx.platform.explore.compose.recomposehighlighter

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlinx.coroutines.delay

/**
 * This modifier adds a "recomposition highlighter" to the given composable.
 * If you apply this to a composable X, a border is drawn around X each time it is recomposed.
 *
 * The border width and color reflect how many recompositions happened since the counter was
 * last reset; the color reaches its final shade after about 100 recompositions. Three seconds
 * after the latest recomposition the counter is reset. If the border would be thicker than
 * the component, the whole component is filled instead.
 */
fun Modifier.recomposeModifier() : Modifier = composed(
    inspectorInfo = debugInspectorInfo { }
) {
    // A plain array rather than Compose state, so the increment on every composition of this block
    // does not itself trigger another recomposition.
    val totalCompositions = remember { Array(1) {0L } }
    totalCompositions[0]++
    val totalCompositionsAtLastTimeout = remember { mutableStateOf(0L) }
    // Keyed on the count, so each recomposition restarts the 3-second wait; the baseline catches
    // up only after 3 seconds without a recomposition, bringing n back to 0.
    LaunchedEffect(totalCompositions[0]) {
        delay(3000)
        totalCompositionsAtLastTimeout.value = totalCompositions[0]
    }

    Modifier.drawWithCache {
        onDrawWithContent {
            drawContent()

            // Recompositions since the last reset; 0 means no border is drawn.
            val n = totalCompositions[0] - totalCompositionsAtLastTimeout.value

            // Skips zero-size layouts as well as the quiet state.
            if (this.size.minDimension > 0 && n > 0) {
                val (borderWidth, color) =
                    when (n) {
                        1L    -> Pair(1.0f, Color.Blue)
                        2L    -> Pair(2.dp.toPx(), Color.Green)
                        else -> {
                            // From n = 3 the width is n dp, and the color moves from yellow to red
                            // by (n - 1) / 100, e.g. n = 51 gives halfway, and n ≥ 101 gives full
                            // red.
                            val yellows = Color.Yellow.copy(alpha = 0.8f)
                            val reds    = Color.Red.copy(alpha = 0.5f)
                            Pair(
                                n.toInt().dp.toPx(),
                                lerp(yellows,
                                    reds,
                                    fraction = min(1.0f, (n - 1f) / 100f)
                                )
                            )
                        }
                    }

                // A stroke is centered on the rect edge, so insetting by half the width keeps the
                // border inside the bounds.
                val borderOffset = Offset(borderWidth / 2, borderWidth / 2)
                val borderSize = Size(size.width - borderWidth, size.height - borderWidth)
                // E.g. a 30px border on a 50px-wide layout would need 60px, so the whole area is
                // filled instead.
                val borderTooThick = borderWidth * 2 > size.minDimension

                val (offset, outlineSize, style) = when {
                    borderTooThick -> Triple(Offset.Zero, size, Fill)
                    else           -> Triple(borderOffset, borderSize, Stroke(borderWidth))
                }
                drawRect(brush = SolidColor(color),
                    topLeft = offset,
                    size = outlineSize,
                    style = style
                )
            }
        }
    }
}
