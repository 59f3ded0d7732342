/*
 * Adapts a NudgeResult collector to take NudgeAlert values, converting each one through the
 * repository's mapAlert.
 */
package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.data.models.nudge.NudgeResult.NudgeAlert
import kotlinx.coroutines.flow.FlowCollector

internal class NudgeAlertCollector(
    private val downstream: FlowCollector<NudgeResult>,
    private val repository: HomeNudgeRepositoryImpl
) : FlowCollector<NudgeAlert> {

    override suspend fun emit(value: NudgeAlert) {
        // Suspends until downstream accepts the item, so a slow consumer paces the source.
        downstream.emit(repository.mapAlert(value))
    }
}
