/*
 * Waits for the request's configured delay, then asks the owning use case to show the nudge with
 * the delay-elapsed reason.
 */
package com.selrofen.feed.domain.usecases

import com.selrofen.feed.domain.models.autonext.AutoNextConstants
import com.selrofen.home.data.models.nudge.NudgeRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ComingUpNudgeDelayTimer(
    private val request: NudgeRequest,
    private val owner: ComingUpNudgeUseCaseImpl
) {

    suspend fun run(scope: CoroutineScope) {
        delay(request.delayMs)
        // Skips the nudge if the given scope was cancelled during the wait.
        if (scope.isActive) {
            owner.showNudge(AutoNextConstants.NudgeDelayElapsed)
        }
    }
}
