/*
 * Draws a fixed stack of three sticker squares inside a Box that uses the caller's modifier, and
 * sets the JVM class name used for this file's top-level functions.
 */
@file:JvmName("StickyLayerKt")

package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Three overlapping, slightly tilted squares drawn as a small stack of stickers.
@Composable
fun ThreeSticky(modifier: Modifier) {
    // Box draws its children in order, so each later square covers the earlier ones. Offsets don't
    // change measured size, so negative offsets spill past the Box's edges.
    Box(modifier = modifier) {
        // The rotate comes before the background, so only the painted fill turns about the
        // square's centre.
        Box(
            modifier = Modifier
                .offset(x = 9.dp, y = (-8).dp)
                .size(30.dp)
                .rotate(14.0f)
                .background(Color(4289352176L), RoundedCornerShape(1.dp))
        )
        Box(
            modifier = Modifier
                .offset(x = (-10).dp, y = (-5).dp)
                .size(30.dp)
                .rotate(-9.0f)
                .background(Color(4294535146L), RoundedCornerShape(1.dp))
        )
        // Drawn last and unrotated, this square sits on top.
        Box(
            modifier = Modifier
                .offset(y = 1.dp)
                .size(30.dp)
                .background(Color(4294894156L), RoundedCornerShape(1.dp))
        )
    }
}
