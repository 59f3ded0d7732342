package com.dorririx.vibeUi.activityBoard

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter
import com.dorririx.vibeUi.sticky.data.StickyItem

/** The easing of the board's pan and zoom animations. */
val activityBoardEasing: Easing = FastOutSlowInEasing

/** The board's scale and the duration (ms) of the animation towards it. */
class ActivityBoardScale(val zoom: Float, val tweenSpec: Int = 0)

/** The board's offset and the duration (ms) of the animation towards it. */
class ActivityBoardOffset(val offset: Offset, val tweenSpec: Int = 0)

/** The area of the board, in pixels, inside which stickies are measured and placed. */
class ActivityBoardDimensions(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** One item of the board with the composable that draws it. */
class IndexedListItem(val item: StickyItem, val content: @Composable (item: StickyItem) -> Unit)

/** What the board's content block fills: the stickies to lay out and how each is drawn. */
interface ActivityBoardLazyScope {
    fun addItems(content: @Composable (item: StickyItem) -> Unit, items: List<StickyItem>)
}

/**
 * The activity board's pan and zoom (written from its callers): the viewport's size, the current scale and
 * offset (each with the duration of the animation towards it), the zoom floor and the last pinch, and
 * whether the viewer has moved the board.
 */
class ActivityBoardState(
    var width: Int = 0,
    var height: Int = 0
) {
    val scaleState = mutableStateOf(ActivityBoardScale(1f))
    val offsetState = mutableStateOf(ActivityBoardOffset(Offset.Zero))
    val zoom = mutableStateOf(1f)

    /** The stickies' content height scrolled into the board, and the padding below it. */
    val scrollOffsetState = mutableStateOf(0)
    var contentPadding: Int = 0
    var overscrollFactor: Int = 0

    val minZoomScaleState = mutableStateOf(ZoomLevelConverter.minZoomLevel)
    val zoomFloorState = mutableStateOf(ZoomLevelConverter.minZoomLevel)
    val lastScaleState = mutableStateOf(ActivityBoardScale(1f))
    val lastZoomState = mutableStateOf(1f)

    /** True once the viewer has pinched or panned the board. */
    val changedState = mutableStateOf(false)

    val boundaries: ActivityBoardDimensions
        get() = ActivityBoardDimensions(0, 0, width, height)

    /** A pinch changed the scale: the board takes the new one at once (the gesture animates it). */
    fun onScaleChanged(oldScale: Float, newScale: Float) {
        if (oldScale == newScale) return
        scaleState.value = ActivityBoardScale(newScale)
        zoom.value = newScale
        changedState.value = true
    }

    /** A pan without a scale change: the board counts as moved. */
    fun onOffsetChanged(pan: Offset) {
        if (pan != Offset.Zero) {
            changedState.value = true
        }
    }
}
