/*
 * Tears down playback on disposal: stops the player, releases every tracked surface texture and
 * the current surface, then detaches the player from any surface.
 */
package com.melravo.playercore.ui

import android.view.Surface
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.melravo.playercore.api.adaptive.AdaptivePlayer

class PlayerDisposableEffect(
    private val playerController: AdaptivePlayer,
    private val surfaceTextureListener: SurfaceTextureListener,
    private val surfaceWrapper: MutableState<Surface?>
) : DisposableEffectResult {
    override fun dispose() {
        playerController.stop()
        surfaceTextureListener.surfaceTextures.value.forEach { it.release() }
        // Emptying the list after release keeps a later pass from releasing the same textures
        // again.
        surfaceTextureListener.surfaceTextures.value.clear()
        surfaceWrapper.value?.release()
        surfaceWrapper.value = null
        playerController.setSurface(null)
    }
}
