package com.dorririx.vibeUi

import androidx.compose.ui.geometry.Rect

/** Where a sticky was last laid out on screen (written from `stickyComposable`); `Rect.Zero` once it left. */
data class StickyBounds(val rect: Rect)
