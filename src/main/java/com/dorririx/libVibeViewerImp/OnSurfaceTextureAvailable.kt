/*
 * Launches on the owner's main dispatcher, lets the owner settle its surface objects for the
 * texture, then passes the viewport size and width-to-height ratio to the render manager.
 */
package com.dorririx.libVibeViewerImp

import android.graphics.SurfaceTexture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun CoroutineScope.onSurfaceTextureAvailable(owner: MediaControllerCustomViewRendererImpl, surfaceTexture: SurfaceTexture, width: Int, height: Int) {

    launch(owner.dispatchers.main) {

        // Nothing to render until the surface objects are in place
        owner.settleSurfaceObjects(surfaceTexture) ?: return@launch

        if (isActive) {
            // A 1920x1080 surface gives about 1.78.
            val videoAspectRatio = width / height.toFloat()
            owner.vibesPlayerRenderManager.setViewportDimension(width, height, videoAspectRatio)
        }
    }
}
