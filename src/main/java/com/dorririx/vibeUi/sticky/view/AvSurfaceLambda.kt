/*
 * Composable content that hands its captured canvasViewModel and shapeProvider to
 * StickyViewHelper.canvasSurface, or calls composer.C() when the skip guard holds.
 */
package com.dorririx.vibeUi.sticky.view

import androidx.compose.runtime.Composer
import com.dorririx.lib_vibe_common_api.abstraction.CanvasViewModel
import com.dorririx.vibeUi.VibeCanvasShapeProvider

internal class AvSurfaceLambda(
    @JvmField val canvasViewModel: CanvasViewModel,
    @JvmField val shapeProvider: VibeCanvasShapeProvider,
    @JvmField val changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        if ((flags and 11) != 2 || !composer.i()) {
            // The flag keeps only changed and 112 and adds 8, so changed = 0x7F gives 0x70 or 8 =
            // 0x78.
            StickyViewHelper.canvasSurface(canvasViewModel, shapeProvider, composer, changed and 112 or 8)
        } else {
            composer.C()
        }
    }
}
