package com.dorririx.vibeUi.activityBoard

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput

import com.dorririx.lib_vibe_common_api.ZoomLevelConverter

import kotlin.math.max
import kotlin.math.min

/**
 * Keyed on Unit, so the detector never restarts and keeps the first state it was given.
 */
fun Modifier.lazyLayoutPointerInput(state: ActivityBoardState) = pointerInput(Unit) {
    detectTransformGestures { centroid, pan, zoom, _ ->
        val offset = centroid
        val panOffset = pan

        val zoomChange = zoom
        val minScale = minZoomScale((state.scrollOffsetState.value + state.contentPadding), state.width)
        state.minZoomScaleState.value = minScale

        val oldScale = state.scaleState.value.zoom
        // coerceIn throws when the zoom floor is above the max zoom level, and the event is then
        // dropped.
        val newScale = try {
            (oldScale * zoomChange).coerceIn(state.zoomFloorState.value, ZoomLevelConverter.maxZoomLevel)
        } catch (e: IllegalArgumentException) {
            null
        } ?: return@detectTransformGestures

        // A scale change is reported instead of the pan, but the pan still moves the offset below.
        if (oldScale != newScale) {
            state.onScaleChanged(oldScale, newScale)
        } else {
            state.onOffsetChanged(panOffset)
        }

        val recenterOffset = state.width * -0.5f

        // Pointer position relative to the horizontal centre of the viewport
        val pointer = offset.run { copy(x = x + recenterOffset, y = y + (state.overscrollFactor * 0.029999971f)) }

        // Keeps the content under the pointer fixed. With pointer x 100 and scale going from 1 to
        // 2, x shifts by -100 + 50 = -50.
        val calculatedOffset = state.offsetState.value.offset
            .minus(pointer / oldScale) // Remove the pointer position at the old scale
            .plus(pointer / newScale) // Add the pointer position at the new scale
            .plus(panOffset / oldScale) // Apply the pan at the old scale
        // If the clamp range is empty, no state is changed.
        clampOffset(calculatedOffset, newScale, (state.scrollOffsetState.value + state.contentPadding), state.width, state.overscrollFactor)?.also { offset ->
            state.offsetState.value = ActivityBoardOffset(offset)
            state.lastScaleState.value = ActivityBoardScale(newScale)
            state.lastZoomState.value = state.scaleState.value.zoom
            state.changedState.value = true
        }
    }
}

/**
 * Clamps [offset] to the range allowed at [scale], or returns null if that range is empty.
 */
fun clampOffset(offset: Offset, scale: Float, width: Int, height: Int, contentHeight: Int): Offset? {
    val sFactor = (scale * (180 + width * .5f))

    fun range(length: Int, extent: Float): Pair<Float, Float> {
        val mid = length * .5f
        val minOffset = (length - sFactor - mid) / scale + mid
        val maxOffset = (length * extent + sFactor - mid) / scale + mid
        return minOffset to maxOffset
    }
    return try {
        // With scale 1, width 100 and height 200, x is clamped to -30..230.
        val (minX, maxX) = range(height, 0f)
        val (minY, maxY) = range(contentHeight, .53f)
        offset.copy(x = offset.x.coerceIn(minX, maxX), y = offset.y.coerceIn(minY, maxY))
    } catch (e: IllegalArgumentException) {
        null
    }
}

/**
 * Returns the minimum zoom scale for the given width and height.
 */
fun minZoomScale(width: Int, height: Int) = ZoomLevelConverter
    .run { max(min(maxFitZoomLevel(), (height.toFloat() / width.toFloat())), minZoomLevel) }

/**
 * Returns [r] scaled by 0.765 plus 0.265 times (1 - [i]) / [i].
 */
fun easeCurve(i: Float, r: Int): Float {
    val e = 1f /*End*/
    // An i of zero divides by zero. With i 1 the result is 0.765 r, and with i 0.5 and r 100 it is
    // 103.
    return (r * 0.765f) + (0.265f * r * (e / i * (e - i)))
}
