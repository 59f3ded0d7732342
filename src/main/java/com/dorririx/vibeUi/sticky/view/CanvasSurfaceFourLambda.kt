/*
 * Composable content that passes canvasViewModel and shapeProvider to
 * StickyViewHelper.canvasSurface, or calls composer.C() when the skip guard holds.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composer
import com.dorririx.lib_vibe_common_api.abstraction.CanvasViewModel
import com.dorririx.vibeUi.VibeCanvasShapeProvider

internal class CanvasSurfaceFourLambda(
    @JvmField val canvasViewModel: CanvasViewModel,
    @JvmField val shapeProvider: VibeCanvasShapeProvider,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        if ((flags and 11) != 2 || !composer.i()) {
            // Only the bits of changed inside 112 survive before 8 is added, so changed = 0x50
            // gives 0x50 or 8 = 0x58.
            StickyViewHelper.canvasSurface(canvasViewModel, shapeProvider, composer, changed and 112 or 8)
        } else {
            composer.C()
        }
    }
}
