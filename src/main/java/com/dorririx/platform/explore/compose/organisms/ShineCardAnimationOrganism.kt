/*
 * Draws a full-width rounded card filled with a translucent white gradient whose end point slides
 * back and forth along the diagonal, giving a moving shine. ShineAnimationCard owns the infinite
 * animation and rebuilds the gradient brush from its current value, while ShineAnimationItem only
 * lays out the box that paints that brush.
 */
package com.dorririx.platform.explore.compose.organisms

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Composable for shine animation organism
 * ShineAnimationCard
 * @param modifier
 * @param height
 * @param cornerRadius
 */
@Composable
internal fun ShineAnimationCard(
    modifier: Modifier = Modifier,
    height: Float,
    cornerRadius: Float
) {
    val infiniteTransition = rememberInfiniteTransition()
    // Runs from 1600 to 3000 over 3000 ms, then back to 1600 because of Reverse, forever; reading
    // .value below makes the card recompose every frame.
    val shineOffset = infiniteTransition.animateFloat(
        initialValue = 1600f,
        targetValue = 3000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 3000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // The gradient starts at (10, 10) and ends at (v, v), so at v = 1600 the ramp spans about 1590
    // px on each axis and at v = 3000 about 2990 px, spreading it more thinly.
    ShineAnimationItem(
        modifier = modifier,
        cornerRadius = cornerRadius,
        height = height,
        brush = Brush.linearGradient(
            shineColors,
            start = Offset(10f, 10f),
            end = Offset(shineOffset.value, shineOffset.value),
        )
    )

}

/**
 * Ramps from fully transparent to 30 percent white.
 */
private val shineColors: List<Color> =
    listOf(Color.White.copy(alpha = 0.0f), Color.White.copy(alpha = 0.1f), Color.White.copy(alpha = 0.3f))

@Composable
private fun ShineAnimationItem(
    modifier: Modifier = Modifier,
    height: Float,
    cornerRadius: Float,
    brush: Brush,
) {
    Column(modifier = modifier) {

        // height and cornerRadius are taken as dp values, and the same corner radius shapes the
        // painted background.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .background(
                brush = brush,
                shape = RoundedCornerShape(cornerRadius.dp)
            )
            .clip(RoundedCornerShape(cornerRadius.dp))
        )
    }

}
