/*
 * Lays out the fourth host as a square that animated states scale and move, rebuilding its content
 * when the recomposition callback returns a new value for index 3. A separate sibling overlay
 * shows the streamer name for index 3, moved by its own animated offsets, so the name is never
 * scaled with the host content. Both boxes share the outer box, so the overlay sits over the same
 * area.
 */
package com.dorririx.vibeUi

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag

import com.dorririx.lib_vibe_common_api.data.StreamerNameInfo

// Composable content of the fourth host used inside VibeCanvas, with the streamer name overlay
internal class VibeCanvasHostFourLambda(
    private val stickyCreation: Boolean,
    private val pictureMode: Boolean,
    private val sizeForTwoState: State<Float>,
    private val animatedTranslationXForFourState: State<Float>,
    private val animatedTranslationYForFourState: State<Float>,
    private val recompositionRequiredInfo: (Int) -> Int,
    private val hostFourContent: (@Composable () -> Unit)?,
    private val getHostInfo: (Int) -> StreamerNameInfo,
    private val onProfileClick: (String) -> Unit,
    private val animateNameXForFourState: State<Float>,
    private val animateNameYForFourState: State<Float>
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.testTag("host_4")) {
            // This parameter form of graphicsLayer reads the states during composition, so each
            // animation frame recomposes this box; its scale comes from sizeForTwoState.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .aspectRatio(1.0f, false)
                    .graphicsLayer(
                        scaleX = sizeForTwoState.value,
                        scaleY = sizeForTwoState.value,
                        translationX = animatedTranslationXForFourState.value,
                        translationY = animatedTranslationYForFourState.value
                    )
            ) {
                // The key changes when host 4 has to be recomposed from scratch
                key(recompositionRequiredInfo(3)) {
                    hostFourContent?.invoke()
                }
            }
            // The name overlay is left out during sticky creation and in picture mode.
            if (!stickyCreation && !pictureMode) {
                // Same width and square ratio as the host box, pinned to the top, so the name
                // offsets are measured from the unscaled host square.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1.0f)
                        .aspectRatio(1.0f, false)
                        .align(Alignment.TopCenter)
                ) {
                    StreamerName(
                        modifier = Modifier.graphicsLayer(
                            translationX = animateNameXForFourState.value,
                            translationY = animateNameYForFourState.value
                        ),
                        onProfileClick = onProfileClick,
                        hostInfo = getHostInfo(3)
                    )
                }
            }
        }
    }
}
