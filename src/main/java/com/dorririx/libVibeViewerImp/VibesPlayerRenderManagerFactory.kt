/*
 * A function object that returns a new VibesPlayerRenderManager on each call, usable wherever a ()
 * -> VibesPlayerRenderManager is expected.
 */
package com.dorririx.libVibeViewerImp

import com.google.android.exoplayer2.surfacedemo.gles.VibesPlayerRenderManager

/** Factory for render manager for vibes. */
internal object VibesPlayerRenderManagerFactory : () -> VibesPlayerRenderManager {
    override fun invoke(): VibesPlayerRenderManager {
        return VibesPlayerRenderManager()
    }
}
