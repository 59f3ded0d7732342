package com.dorririx.libVibeViewerImp

import android.graphics.SurfaceTexture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.onSurfaceTextureDestroyed(owner: MediaControllerCustomViewRendererImpl, surfaceTexture: SurfaceTexture) {

    launch(owner.dispatchers.main) {
        // Only stop the player if it is still bound to this texture
        if (owner.texture == surfaceTexture) {
            // Clearing the binding lets setupPlayerSurfaceTexture rebind even if the same texture
            // comes back.
            owner.texture = null
            owner.stopVideo()
        }
    }
}
