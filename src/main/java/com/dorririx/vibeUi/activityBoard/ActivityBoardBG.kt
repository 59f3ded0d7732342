/*
 * Draws the activity board's background as a repeated tile image that follows the board's pan and
 * zoom. It reads the offset and zoom from the board state, divides the offset by 1.25 and
 * multiplies the zoom by 1.25, and animates each with a tween whose duration comes from the same
 * state.
 */
package com.dorririx.vibeUi.activityBoard

import android.graphics.BitmapShader
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toAndroidTileMode
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.IntOffset
import com.dorririx.vibeUi.R

@Composable
fun ActivityBoardBG(state: ActivityBoardState) {
    // An offset x of 100 becomes a target of 80; toInt drops any fraction.
    val translationX = animateIntAsState(
        targetValue = (state.offsetState.value.offset.x / 1.25f).toInt(),
        animationSpec = tween(
            durationMillis = state.offsetState.value.tweenSpec,
            easing = activityBoardEasing
        )
    )
    val translationY = animateIntAsState(
        targetValue = (state.offsetState.value.offset.y / 1.25f).toInt(),
        animationSpec = tween(
            durationMillis = state.offsetState.value.tweenSpec,
            easing = activityBoardEasing
        )
    )

    // A zoom of 1 gives 1.25 and a zoom of 2 gives 2.5.
    val scale = animateFloatAsState(
        targetValue = 1.25f * state.scaleState.value.zoom,
        animationSpec = tween(
            durationMillis = state.scaleState.value.tweenSpec,
            easing = activityBoardEasing
        )
    )

    val image: ImageBitmap = ImageBitmap.imageResource(
        id = R.drawable.activity_board_tile
    )
    // Scale comes before offset in the chain, so the offset is applied inside the scaled layer: at
    // zoom 1, an offset of 80 shows as a 100 px shift.
    Canvas(
        modifier = Modifier
            .scale(scale.value)
            .offset { IntOffset(translationX.value, translationY.value) }
            .fillMaxSize()
    ) {
        // Fill the whole canvas with the tile image repeated in both directions.
        val paint = Paint().asFrameworkPaint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(
            image.asAndroidBitmap(),
            TileMode.Repeated.toAndroidTileMode(),
            TileMode.Repeated.toAndroidTileMode()
        )
        // drawPaint covers the whole clip, and the shader tiles from the canvas origin, so the
        // tiles move with the offset.
        drawContext.canvas.nativeCanvas.drawPaint(paint)
        paint.reset()
    }

}
