/*
 * Compose modifier extensions that are independent of each other. One draws a rounded-rect shadow
 * behind the content, optionally blurred. One makes an element clickable without any ripple or
 * indication. One lays content out inside a square that fits its larger side, centred. The shadow
 * draws through the framework paint so that a BlurMaskFilter can be set on it.
 */
@file:JvmName("ModifiersKt")

package com.dorririx.composableRepository

import android.annotation.SuppressLint
import android.graphics.BlurMaskFilter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

fun Modifier.customShadow(
    color: Color = Color.Black.copy(alpha = 0.7f),
    borderRadius: Dp = 0.dp,
    blurRadius: Dp = 40.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 10.dp,
    isBottomShadow: Boolean = false
): Modifier = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        val frameworkPaint = paint.asFrameworkPaint()
        val spreadPixel = spread.toPx()
        // Spread grows the rect on every side and offsets shift it: spread 10px, offsetX 4px,
        // width 100px gives left -6px and right 114px.
        val leftPixel = (0f - spreadPixel) + offsetX.toPx()
        val topPixel = (0f - spreadPixel) + offsetY.toPx()
        // A bottom-only shadow keeps its right edge at the content's width
        val rightPixel = if (isBottomShadow) size.width else size.width + spreadPixel + offsetX.toPx()
        // The bottom edge ignores offsetY, so a positive offsetY shortens the shadow rather than
        // moving it down.
        val bottomPixel = size.height + spreadPixel

        // A zero blur radius skips the mask filter and draws a hard-edged rect.
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
        }
        frameworkPaint.color = color.toArgb()
        // The same corner radius is used on both axes.
        canvas.drawRoundRect(
            leftPixel,
            topPixel,
            rightPixel,
            bottomPixel,
            borderRadius.toPx(),
            borderRadius.toPx(),
            paint
        )
    }
}

@SuppressLint("ModifierFactoryExtensionFunction", "ModifierFactoryUnreferencedReceiver")
fun Modifier.rippleFreeClickable(isEnabled: Boolean, onClick: () -> Unit): Modifier = composed {
    // Remembered inside composed so each use site keeps a single source across recompositions;
    // passing it with a null indication suppresses the ripple.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = isEnabled,
        onClick = { onClick() }
    )
}

fun Modifier.circleLayout(): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val height = placeable.height
    val width = placeable.width
    // Square of the larger side, with the content centred in it
    val maxSize = max(height, width)
    // For example, content measured 40 by 20 reports a 40 by 40 size and is placed at x 0, y 10;
    // odd differences round down, so 41 by 20 places it at y 10.
    layout(maxSize, maxSize) {
        // placeRelative mirrors the x offset in right-to-left layouts.
        placeable.placeRelative((maxSize - width) / 2, (maxSize - height) / 2)
    }
}
