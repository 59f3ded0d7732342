/*
 * Handles a tap on an interaction toast. When impression tracking is enabled, it fills the
 * engagement scope with session, sticky, reaction count, viewer and zoom params and triggers it.
 * Afterwards it resets the shared notification data and passes the update to the fragment's
 * activity board update at the current scale. The reset and the board update run whether or not
 * tracking is on.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.MutableState
import com.dorririx.composableRepository.addEngagementParam
import com.dorririx.composableRepository.addEngagementParams
import com.dorririx.composableRepository.triggerEngagement
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter
import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionUpdate
import com.dorririx.vibeUi.activityBoard.ActivityBoardState
import com.dorririx.vibeUi.notification.NotificationData
import com.dorririx.vibeUi.sticky.data.StickyItem

/**
 * Toast click handler with analytics tracking.
 */
internal class ToastClickHandler(
    private val fragment: VibeFragment,
    private val toastClickScope: com.dorririx.composableRepository.EngagementScope,
    private val sticky: StickyItem,
    private val reactionData: MutableState<NotificationData>,
    private val lazyLayoutState: ActivityBoardState
) : (InteractionUpdate) -> Unit {

    override fun invoke(it: InteractionUpdate) {
        val logger = fragment.analyticsLogger
        val scope = toastClickScope
        val stickyItem = sticky.toInteractionEvent()
        // The viewer name is read before the reset below, so clearing the notification data cannot
        // blank it.
        val userName = reactionData.value.userName
        val vm = logger.viewModel
        if (vm.flags().isImpressionTracked()) {
            vm.sessionController()?.buildParams(logger.vibeId)?.let { m ->
                addEngagementParams(scope, m)
            }
            addEngagementParam(scope, "Vibe_sessionID", logger.vibeSessionId)
            addEngagementParam(scope, "activity_board_sessionID", logger.activityBoardSessionId)
            addEngagementParam(scope, "sticky_ID", stickyItem.id)
            addEngagementParam(scope, "Type", "Zing")
            // A null reaction count, or a null count inside it, yields a null string here.
            addEngagementParam(scope, "Total_reaction_count", stickyItem.reactionCount?.count?.toString())
            // viewer_name is left out entirely when no name is set, whereas viewer_userid is
            // passed even when the user is null.
            userName?.let { addEngagementParam(scope, "viewer_name", it) }
            addEngagementParam(scope, "viewer_userid", stickyItem.user?.id)
            addEngagementParam(scope, "zoom_perc", ZoomLevelConverter.toPercent(vm.mapController().zoomLevel().value).toString())
            triggerEngagement(scope)
        }
        // Resetting to a default NotificationData clears the toast's name and text before the
        // board update runs.
        reactionData.value = NotificationData()
        fragment.updateActivityBoardState(it, lazyLayoutState, ZoomLevelConverter.currentScale())
    }
}
