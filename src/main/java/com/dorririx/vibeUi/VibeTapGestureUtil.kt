/*
 * Holds the bounds of stickies keyed by string and tests taps against them. findStickyAt converts
 * a tap into the board's zoomed coordinate space using the board state's zoom, offset, width and
 * height. It then scans every stored entry.
 */
package com.dorririx.vibeUi

import android.util.ArrayMap
import androidx.compose.ui.geometry.Offset
import com.dorririx.vibeUi.activityBoard.ActivityBoardState
import com.dorririx.vibeUi.activityBoard.easeCurve
import com.dorririx.vibeUi.sticky.data.StickyItem

class VibeTapGestureUtil {

    /**
     * Created on first access, so calling getStickyCount also creates the map.
     */
    val stickyCoordinates by lazy { ArrayMap<String, StickyEntry>() }

    fun getStickyCount(): Int {
        return stickyCoordinates.size
    }

    // Maps the tap into board space and returns the first sticky whose bounds contain it.
    fun findStickyAt(position: Offset, lazyLayoutState: ActivityBoardState): StickyItem? {
        val zoom = lazyLayoutState.scaleState.value.zoom
        val boardOffset = lazyLayoutState.offsetState.value.offset
        val halfWidth = lazyLayoutState.width * 0.5f
        // Example: width 1000, zoom 2 and tap x 700 give (700 - 500) / 2 = 100.
        val tapX = (position.x - halfWidth) / zoom
        // Despite its name, this holds the board height. The vertical tap anchor sits at 0.235 of
        // it.
        val rowIndex = lazyLayoutState.height
        val tapY = (position.y - rowIndex * 0.235f) / zoom
        val originX = boardOffset.x - halfWidth
        val originY = boardOffset.y - easeCurve(zoom, rowIndex)
        // Bounds are inclusive on every edge. When stickies overlap, the ArrayMap's iteration
        // order decides which one is returned.
        for (entry in stickyCoordinates.entries) {
            val left = entry.value.bounds.left + originX
            val right = entry.value.bounds.right + originX
            val top = entry.value.bounds.top + originY
            val bottom = entry.value.bounds.bottom + originY
            if (left <= tapX && tapX <= right) {
                if (top <= tapY && tapY <= bottom) {
                    return entry.value.item
                }
            }
        }
        // Returns null when no entry contains the tap, including when the map is empty.
        return null
    }
}
