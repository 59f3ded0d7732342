/*
 * Calls StickyViewHelper.canvasSurface with changed ORed with 1 on every invoke, with no skip
 * check, unlike the CanvasSurface lambdas, which mask changed with 112 and add 8.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composer
import com.dorririx.lib_vibe_common_api.abstraction.CanvasViewModel
import com.dorririx.vibeUi.VibeCanvasShapeProvider

internal class CreateCanvasSurfaceLambda(
    @JvmField val canvasViewModel: CanvasViewModel,
    @JvmField val shapeProvider: VibeCanvasShapeProvider,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        StickyViewHelper.canvasSurface(canvasViewModel, shapeProvider, composer, changed or 1)
    }
}
