/*
 * Shows the mute nudge for a fixed time: emits Visible into the data source's state, suspends for
 * the given duration, then sets the state to Hidden.
 */
package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.NudgeResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class MuteNudgeTimerLambda(
    private val dataSource: MuteNudgeDataSourceImpl,
    private val duration: Long,
)
{
    suspend operator fun invoke(
        scope: CoroutineScope,
    )
    {
        dataSource
            .state
            .emit(
                NudgeResult
                    .NudgeResultStatus
                    .Visible,
            )
        // If the coroutine is cancelled during this wait, Hidden is never set and the state stays
        // Visible.
        delay(
            duration,
        )
        dataSource
            .state
            .value = NudgeResult
            .NudgeResultStatus
            .Hidden
    }
}
