/*
 * Graphics layer block that sets the layer's vertical translation to the animated float's current
 * value each time it runs.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class AnimatedGraphicsLayer(private val animateFloat: State<Float>) : (GraphicsLayerScope) -> Unit {
    override fun invoke(drawScope: GraphicsLayerScope) {
        drawScope.translationY = animateFloat.value
    }
}
