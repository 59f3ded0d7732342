/*
 * Waits the delay carried by a content-tracking request, then passes a tracking-timeout trigger to
 * the trigger handler if the supplied scope is still active.
 */
package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.ContentTrackingRequest
import com.selrofen.home.data.models.nudge.NudgeAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class SwipeEducationNudgeDataSourceImpl {

    private suspend fun trackContent(
        request: ContentTrackingRequest,
        scope: CoroutineScope
    ) {
        // A delay of zero or less returns at once.
        delay(request.delayMillis)
        // Only trigger if tracking was not cancelled while waiting
        if (scope.isActive) {
            handleTrigger(NudgeAction.SwipeEducationTrigger.TrackingTimeout)
        }
    }

    private suspend fun handleTrigger(trigger: NudgeAction.SwipeEducationTrigger) {
    }
}
