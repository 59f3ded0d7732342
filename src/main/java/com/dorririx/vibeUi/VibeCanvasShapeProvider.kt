/*
 * Turns a loaded Android Path into a Compose shape, rescaling it to the laid-out size each time
 * the shape is drawn.
 */
package com.dorririx.vibeUi

import android.graphics.Matrix
import android.graphics.Path

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.graphics.AndroidPath

import com.dorririx.lib_vibe_common_api.abstraction.ShapeSource

class VibeCanvasShapeProvider {

    suspend fun getGenericShape(shapeSource: ShapeSource): GenericShape? {
        // Returns null when the loader result is not an Android Path.
        val path = shapeSource.getShapeLoader().loadShape() as? Path ?: return null
        return GenericShape { size, _ ->
            // Source paths are drawn on a 336 unit canvas
            val scaleMatrix = Matrix()
            // Width alone drives both axes, keeping proportions: a 672-wide shape scales by 2.
            scaleMatrix.postScale(size.width / 336f, size.width / 336f)
            val scaledPath = Path()
            path.transform(scaleMatrix, scaledPath)

            addPath(AndroidPath(scaledPath))
        }
    }
}
