/*
 * Handles a double tap on the activity board by flipping the shared isActivityBoardTap flag and,
 * only when the zoom controller reports a level above LEVEL_THREE, finding the sticky under the
 * tap and, unless it is the user's own, logging it as a double-tap interaction and sending it
 * through the fragment.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.vibeUi.activityBoard.ActivityBoardState
import com.dorririx.vibeUi.sticky.data.StickyItem

/**
 * Double-tap handler for the activity board. Toggles the activity card visibility and,
 * when zoomed in beyond level three, logs and sends an interaction for the tapped sticky.
 */
internal class ActivityBoardDoubleTapHandler(
    private val isActivityBoardTap: MutableState<Boolean>,
    private val fragment: VibeFragment,
    private val lazyLayoutState: ActivityBoardState,
    private val doubleTapScope: EngagementScope,
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        // The flag flips on every double tap, before the zoom check, so it changes even when
        // nothing is logged or sent.
        isActivityBoardTap.value = !isActivityBoardTap.value
        if (fragment.viewModel.zoomController().zoomLevel().value > ZoomLevel.LEVEL_THREE) {
            val selectedSticky: StickyItem? =
                fragment.gestureUtil.findStickyAt(offset, lazyLayoutState)
            // A tap on empty space (null) or on an own sticky stops here with nothing logged or
            // sent.
            if (selectedSticky != null && !selectedSticky.isOwn) {
                // The true argument marks a double tap; StickyTapHandler passes false for the same
                // call.
                fragment.vibeAnalyticsLogger.logInteraction(
                    doubleTapScope,
                    selectedSticky,
                    true,
                    fragment.size.value.height.toString(),
                    fragment.gestureUtil.getStickyCount().toString()
                )
                // Sending comes after logging and uses the same sticky.
                fragment.sendStickyInteraction(selectedSticky)
            }
        }
    }
}
