/*
 * Asks shapeProvider for the shape of canvasViewModel and stores the result in the shared shape
 * state, so any reader of that state picks up the new shape; nothing here suspends.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.foundation.shape.e
import androidx.compose.runtime.MutableState
import com.dorririx.lib_vibe_common_api.abstraction.CanvasViewModel
import com.dorririx.vibeUi.VibeCanvasShapeProvider

internal suspend fun createCanvasSurfaceEffect(
    shape: MutableState<e>,
    shapeProvider: VibeCanvasShapeProvider,
    canvasViewModel: CanvasViewModel,
): Unit {
    val value = shapeProvider.getShape(canvasViewModel)
    shape.value = (value)
    return
}
