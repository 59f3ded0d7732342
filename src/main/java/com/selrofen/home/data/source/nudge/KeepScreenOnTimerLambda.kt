/*
 * Runs one timed banner cycle: sets the data source's banner state to Kept, suspends for the given
 * duration, then sets it to Expired.
 */
package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.NudgeResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class KeepScreenOnTimerLambda(
    private val dataSource: KeepScreenOnDataSource,
    private val duration: Long,
)
{
    suspend operator fun invoke(scope: CoroutineScope)
    {
        dataSource
            .bannerState()
            .value = NudgeResult
            .BannerNudge
            .Kept
        // If the coroutine is cancelled during this wait, Expired is never written and the state
        // stays Kept.
        delay(
            duration,
        )
        dataSource
            .bannerState()
            .value = NudgeResult
            .BannerNudge
            .Expired
    }
}
