/*
 * Handles a single tap on the activity board by choosing a zoom percentage, finding the sticky
 * under the tap, flipping the shared tap flag, asking the fragment to update the board state for
 * that sticky at the chosen zoom, and logging the tap with the same zoom value. Unlike the
 * double-tap handler it has no zoom threshold and no isOwn check.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter
import com.dorririx.vibeUi.activityBoard.ActivityBoardState
import com.dorririx.vibeUi.sticky.data.StickyItem

/**
 * Single-tap handler for the activity board. Picks the new zoom percentage, toggles the
 * activity card visibility, updates the board state for the tapped sticky and logs the tap.
 */
internal class ActivityBoardOnTapHandler(
    private val fragment: VibeFragment,
    private val lazyLayoutState: ActivityBoardState,
    private val isActivityBoardTap: MutableState<Boolean>,
    private val onTapScope: EngagementScope,
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        // Only exact LEVEL_SIX uses the level-six percentage; every other level falls through to
        // tapZoomPercent().
        val zoomLevel = if (fragment.viewModel.zoomController().zoomLevel().value == ZoomLevel.LEVEL_SIX) {
            ZoomLevelConverter.levelSixTapZoomPercent.value
        } else {
            ZoomLevelConverter.tapZoomPercent()
        }
        // A null result still flows on: updateActivityBoardState then gets a null viewState and
        // logTapped a null sticky.
        val selectedSticky: StickyItem? =
            fragment.gestureUtil.findStickyAt(offset, lazyLayoutState)
        // Because onDoubleTap is also registered, detectTapGestures calls this only after no
        // second tap arrives, so a double tap does not also flip the flag here.
        isActivityBoardTap.value = !isActivityBoardTap.value
        fragment.updateActivityBoardState(
            selectedSticky?.viewState,
            lazyLayoutState,
            zoomLevel
        )
        // The logged zoom value is the one just passed to updateActivityBoardState.
        fragment.vibeAnalyticsLogger.logTapped(
            onTapScope,
            selectedSticky,
            fragment.size.value.height.toString(),
            fragment.gestureUtil.getStickyCount().toString(),
            zoomLevel
        )
    }
}
