/*
 * Adapts a NudgeResult collector to take NudgeBanner values, converting each one through the
 * repository's mapBanner.
 */
package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.data.models.nudge.NudgeResult.NudgeBanner
import kotlinx.coroutines.flow.FlowCollector

internal class NudgeBannerCollector(
    private val downstream: FlowCollector<NudgeResult>,
    private val repository: HomeNudgeRepositoryImpl
) : FlowCollector<NudgeBanner> {

    override suspend fun emit(value: NudgeBanner) {
        // Mapping runs in the emitting coroutine, before downstream sees the value.
        downstream.emit(repository.mapBanner(value))
    }
}
