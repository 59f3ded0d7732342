/*
 * Launches a coroutine that waits for the owner's surface texture, stops if it is null, then binds
 * it to the player on Dispatchers.Main.
 */
package com.dorririx.libVibeViewerImp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CoroutineScope.setupPlayerSurface(owner: MediaControllerCustomViewRendererImpl) {

    launch {
        val surfaceTexture = owner.awaitSurfaceTexture() ?: return@launch

        withContext(Dispatchers.Main) {
            setupPlayerSurfaceTexture(surfaceTexture, owner)
        }
    }
}
