/*
 * Adapts a NudgeResult collector to take NudgeTip values, converting each one through the
 * repository's mapTip.
 */
package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.data.models.nudge.NudgeResult.NudgeTip
import kotlinx.coroutines.flow.FlowCollector

internal class NudgeTipCollector(
    private val downstream: FlowCollector<NudgeResult>,
    private val repository: HomeNudgeRepositoryImpl
) : FlowCollector<NudgeTip> {

    override suspend fun emit(value: NudgeTip) {
        // Exceptions from mapping or downstream propagate back into the collecting flow.
        downstream.emit(repository.mapTip(value))
    }
}
