/*
 * Handles a click on the add-sticky button. It tags the analytics helper with the button as the
 * event source and opens sticky creation through the shared MutableState. It may then report an
 * engagement event, and finally asks the view model's sticky handler to add a sticky. The
 * engagement event is built on the given EngagementScope by adding each parameter in turn and then
 * sending it.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.MutableState
import com.dorririx.composableRepository.EngagementEventComposableKt
import com.dorririx.composableRepository.EngagementScope
import com.dorririx.lib_vibe_common_api.ZoomLevel
import com.dorririx.lib_vibe_common_api.ZoomLevelConverter
import kotlin.jvm.internal.Lambda

internal class AddStickyClickAction(
    val fragment: VibeFragment,
    val isStickyCreationVisible: MutableState<Boolean>,
    val scope: EngagementScope
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val helper = fragment.analyticsHelper()
        helper.eventSource = "add_sticky_button"
        isStickyCreationVisible.value = true
        val eventHelper = fragment.analyticsHelper()
        val engagementScope = scope
        // The count must hold a Number or the cast throws. It is read before the engagement check,
        // and a count of 3 is reported as the string "3".
        val availableStickies = (fragment.availableStickyCount.value as Number).toInt().toString()
        val viewModel = eventHelper.viewModel
        // Engagement parameters are only reported when the view model allows it
        if (viewModel.featureConfig().isEngagementEnabled()) {
            EngagementEventComposableKt.addEventParam(engagementScope, "Vibe_sessionID", eventHelper.sessionId)
            val sessionController = viewModel.sessionController()
            if (sessionController != null) {
                val map = sessionController.eventParams(eventHelper.paramsKey)
                if (map != null) {
                    EngagementEventComposableKt.addEventParams(engagementScope, map)
                }
            }
            val value = viewModel.zoomController().zoomLevel().value as ZoomLevel
            EngagementEventComposableKt.addEventParam(engagementScope, "zoom_perc", ZoomLevelConverter.toPercent(value).toString())
            EngagementEventComposableKt.addEventParam(engagementScope, "Available_sticky", availableStickies)
            // Sending comes last so that the session, controller, zoom and sticky parameters are
            // all part of the event.
            EngagementEventComposableKt.sendEvent(engagementScope)
        }
        // Reached whether or not engagement is enabled; a null controller or handler just skips
        // adding the sticky.
        val controller = fragment.viewModel().vibeController()
        if (controller != null) {
            val handler = controller.stickyHandler()
            if (handler != null) {
                handler.onAddSticky()
            }
        }
    }
}
