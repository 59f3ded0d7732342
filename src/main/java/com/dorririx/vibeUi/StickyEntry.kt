package com.dorririx.vibeUi

import androidx.compose.ui.geometry.Rect
import com.dorririx.vibeUi.sticky.data.StickyItem

/** A sticky laid out on the board with its bounds in board space (what VibeTapGestureUtil hit-tests). */
data class StickyEntry(val item: StickyItem, val bounds: Rect)
