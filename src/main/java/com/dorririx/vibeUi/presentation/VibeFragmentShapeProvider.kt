/*
 * Each invoke builds a new VibeCanvasShapeProvider; nothing is cached between calls.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.vibeUi.VibeCanvasShapeProvider

internal object VibeFragmentShapeProvider : Function0<VibeCanvasShapeProvider> {

    override operator fun invoke(): VibeCanvasShapeProvider {
        return VibeCanvasShapeProvider()
    }
}
