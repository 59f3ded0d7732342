/*
 * Keeps a TextureView's video letterboxed and gives the player a Surface to draw into. Each time
 * the texture appears or resizes, the new size goes into the shared Compose size state.
 * VideoScaling.letterboxMatrix then turns that size and the aspect ratio into a transform, and a
 * fresh Surface wrapping the texture is passed to onSurfaceReady. On destruction the texture is
 * handed to the shared list rather than released.
 */
package com.melravo.playercore.ui

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

internal class ScaledSurfaceListener(
    private val viewWidth: MutableIntState,
    private val viewHeight: MutableIntState,
    private val aspectRatio: MutableFloatState,
    private val textureView: TextureView,
    private val onSurfaceReady: (Surface) -> Unit,
    private val surfaceListener: SurfaceTextureListener,
) : TextureView.SurfaceTextureListener {
    /**
     * The Surface last handed out, kept so that a resize can release it once its replacement has
     * been delivered.
     */
    private var currentSurface: Surface? = null

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, w: Int, h: Int) {
        viewWidth.intValue = w
        viewHeight.intValue = h
        val matrix = VideoScaling.letterboxMatrix(
            aspectRatio = aspectRatio.floatValue,
            viewWidth = viewWidth.intValue,
            viewHeight = viewHeight.intValue
        )

        textureView.setTransform(matrix)

        val newSurface = Surface(surface)
        currentSurface = newSurface
        onSurfaceReady(newSurface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, w: Int, h: Int) {
        viewWidth.intValue = w
        viewHeight.intValue = h
        val matrix = VideoScaling.letterboxMatrix(
            aspectRatio = aspectRatio.floatValue,
            viewWidth = viewWidth.intValue,
            viewHeight = viewHeight.intValue
        )

        textureView.setTransform(matrix)

        val newSurface = Surface(surface)
        // The new Surface reaches the callback before the old one is released, so the consumer is
        // never left holding only a released Surface.
        onSurfaceReady(newSurface)
        currentSurface?.release()
        currentSurface = newSurface
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning false keeps the surface texture alive; it is kept in the shared list instead
        surfaceListener.surfaceTextures.value.add(surface)
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
