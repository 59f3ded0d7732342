package com.dorririx.libVibeViewerImp

import android.graphics.SurfaceTexture
import android.view.Surface
import kotlinx.coroutines.CoroutineScope

// Binds the texture to the player; called on the main dispatcher.
fun CoroutineScope.setupPlayerSurfaceTexture(surfaceTexture: SurfaceTexture, owner: MediaControllerCustomViewRendererImpl) {

    // If already bound to this texture, returning keeps the live Surface from being released and
    // rebuilt.
    if (owner.texture == surfaceTexture) {
        return
    }
    owner.prevSurface?.release()
    owner.texture = surfaceTexture
    owner.prevSurface = Surface(surfaceTexture)
    owner.player.setVideoSurface(owner.prevSurface)
}
