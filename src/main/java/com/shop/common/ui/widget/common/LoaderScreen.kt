/*
 * Draws a full-screen transparent overlay with the loader image spinning at its centre. An
 * infinite transition animates an angle from 0 to 360 degrees, and the image applies it as its Z
 * rotation. The angle is read inside graphicsLayer, so each frame updates layer properties instead
 * of recomposing the Box.
 */
package com.shop.common.ui.widget.common

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource

import com.shop.common.ui.widget.DrawableIcons

@Composable
fun LoaderScreen() {
    // Full turn of the loader image, restarted endlessly
    val transition = rememberInfiniteTransition()
    // tween(1500) with LinearEasing gives a constant 360 / 1500 = 0.24 degrees per millisecond,
    // one turn every 1.5 s; Restart jumps from 360 back to 0, the same orientation, so the spin
    // shows no jump.
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

        // The transparent background keeps whatever lies beneath visible while the box takes the
        // whole available space to centre the loader.
        Box(modifier = Modifier.fillMaxSize().background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(DrawableIcons.loader),
                contentDescription = "loader",
                modifier = Modifier
                    .wrapContentSize()
                    .graphicsLayer {
                        rotationZ = angle
                    }
            )
        }

}
