/*
 * Maps each banner nudge through the owner's handleBannerNudge and emits the mapped value to the
 * downstream collector.
 */
package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.NudgeResult
import kotlinx.coroutines.flow.FlowCollector

/** Banner nudges: forwarded as mapped by handleBannerNudge. */
internal class BannerNudgeMapCollector(
    private val downstream: FlowCollector<NudgeResult?>,
    private val owner: HomeNudgeRepositoryImpl,
) : FlowCollector<NudgeResult.BannerNudge> {

    override suspend fun emit(value: NudgeResult.BannerNudge) {
        val out = owner.handleBannerNudge(value)
        // There is no null check here, and downstream accepts NudgeResult?, so a null mapping is
        // still emitted.
        downstream.emit(out)
    }
}
