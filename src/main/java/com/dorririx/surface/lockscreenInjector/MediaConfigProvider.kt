/*
 * Creates a new MediaConfigImpl on each invoke; AppDependencies caches the first one.
 */
package com.dorririx.surface.lockscreenInjector

import com.dorririx.surface.lockscreenInjector.mediaconfig.MediaConfigImpl

internal object MediaConfigProvider : () -> MediaConfigImpl {

    override fun invoke(): MediaConfigImpl = MediaConfigImpl()
}
