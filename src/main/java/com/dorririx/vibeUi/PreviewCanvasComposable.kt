/*
 * Renders VibeCanvas with placeholder callbacks and a stream count that starts at 3 and cycles 3,
 * 4, 1, 2 on taps.
 */
package com.dorririx.vibeUi

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun PreviewCanvasComposable() {
    // remember keeps the count across recompositions, so without it every recomposition would
    // reset the count to 3.
    val numOfStreams = remember { mutableStateOf(3) }
    VibeCanvas(
        {},
        {},
        {},
        {},
        // Tapping the canvas switches to the next stream count.
        Modifier.clickable(onClick = remember(numOfStreams) { PreviewCanvasIncrement(numOfStreams) }),
        numOfStreams.value,
        PreviewCanvasEmpty,
        false,
        null,
        null,
        PreviewCanvasHostInfo,
        CanvasContentConfig({}),
        PreviewCanvasProfileClick
    )
}
