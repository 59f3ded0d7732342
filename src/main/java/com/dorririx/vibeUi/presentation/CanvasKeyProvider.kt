/*
 * Turns a list position into an Int built from the hashCode of that slot's board config. It yields
 * 0 when no board or config is found.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.lib_vibe_common_api.abstraction.ActivityBoardState
import com.dorririx.lib_vibe_common_api.data.BoardVerticalAlignment

internal class CanvasKeyProvider(
    private val listOfCanvasViewModel: List<ActivityBoardState>,
    private val normalVibeCanvasList: List<ActivityBoardState>?
) : Function1<Int, Int> {

    /**
     * Position 4 is chosen by Top vertical alignment, not by index. For example, position 9 in a
     * 3-item normalVibeCanvasList hits getOrNull's null and yields 0.
     */
    override fun invoke(position: Int) = (if (position == 4) {
        listOfCanvasViewModel.firstOrNull { vm ->
            vm.config().verticalAlignment() is BoardVerticalAlignment.Top
        }?.config()
    } else {
        normalVibeCanvasList?.getOrNull(position)?.config()
    })?.hashCode() ?: 0
}
