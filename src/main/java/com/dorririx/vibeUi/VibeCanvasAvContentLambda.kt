/*
 * Draws the picture slot as a square, dark, rounded tile scaled by avScaleState, centring avData's
 * content and optional toggle button inside it. The content is rebuilt whenever the recomposition
 * callback returns a new value for index 4.
 */
package com.dorririx.vibeUi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.dorririx.lib_vibe_common_api.abstraction.ViewScaleType

// Composable content of the picture slot used inside VibeCanvas
internal class VibeCanvasAvContentLambda(
    private val avScaleState: State<Float>,
    private val avData: AvContainerData,
    private val recompositionRequiredInfo: (Int) -> Int
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(1.0f, false)
                .testTag("picture")
                .graphicsLayer {
                    // Reading the state inside the layer block lets scale changes redraw without
                    // recomposing; the scale also covers the background and clip below.
                    scaleX = avScaleState.value
                    scaleY = avScaleState.value
                }
                .background(Color(0xFF1C1C1C), RoundedCornerShape(24.dp))
                .clip(RoundedCornerShape(24.dp))
        ) {
            // With BEST_FIT, avData.scale is the width-to-height ratio, so 0.5 gives a box half as
            // wide as tall; other scale types stay square.
            Box(
                modifier = Modifier
                    .aspectRatio(if (avData.scaleType == ViewScaleType.BEST_FIT) avData.scale else 1.0f, false)
                    .align(Alignment.Center)
            ) {
                // The key changes when the content has to be recomposed from scratch
                key(recompositionRequiredInfo(4)) {
                    avData.content?.invoke()
                }
                if (avData.showToggle) {
                    // Shown only when showToggle is set and the toggle state is non-null; the
                    // button gets the negated value and forwards to onToggle, which may be null.
                    avData.toggleState.collectAsState().value?.let {
                        AvToggleButton(Modifier.align(Alignment.Center), !it) {
                            avData.onToggle?.invoke(it)
                        }
                    }
                }
            }
        }
    }
}
