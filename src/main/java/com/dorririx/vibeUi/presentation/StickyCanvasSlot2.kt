/*
 * Wraps one board as content for the second sticky canvas slot. It passes the board and the
 * fragment's shape provider to StickyViewHelper.secondCanvasContent and runs the returned content
 * in the same composer.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.Composer
import com.dorririx.lib_vibe_common_api.abstraction.ActivityBoardState
import com.dorririx.vibeUi.sticky.view.StickyViewHelper

internal class StickyCanvasSlot2(
    private val canvasViewModel: ActivityBoardState,
    private val fragment: VibeFragment
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        p1: Composer,
        p2: Int // Compose change flags, unused
    ) {
        // shapeProvider.value is read on every invoke, and the incoming p2 flags are replaced with
        // 0.
        StickyViewHelper.secondCanvasContent(
            canvasViewModel = canvasViewModel,
            shapeProvider = fragment.shapeProvider.value,
            composer = p1
        ).invoke(p1, 0)
    }
}
