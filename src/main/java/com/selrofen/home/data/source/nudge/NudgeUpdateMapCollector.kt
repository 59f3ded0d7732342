/*
 * Logs each user nudge update and then keeps the owner's shown-id set in step before forwarding
 * the update downstream.
 */
package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.NudgeId
import com.selrofen.home.data.models.nudge.NudgeResult
import kotlinx.coroutines.flow.FlowCollector

/** User nudge updates: a Shown whose id is already registered becomes null, a Dismissed unregisters the id. */
internal class NudgeUpdateMapCollector(
    private val downstream: FlowCollector<NudgeResult?>,
    private val owner: HomeNudgeRepositoryImpl,
) : FlowCollector<NudgeResult.NudgeUpdate> {

    override suspend fun emit(value: NudgeResult.NudgeUpdate) {
        owner.nudgeLog.record(value)
        val out: NudgeResult.NudgeUpdate? =
            when (value) {
                is NudgeResult.NudgeUpdate.Shown -> {
                    val id = NudgeId.Primary
                    // Every Shown registers the same constant id. If add reports that it was
                    // already present, null is emitted instead, so two Shown in a row yield the
                    // value and then null.
                    if (owner.shownNudgeIds().add(id)) value else null
                }
                is NudgeResult.NudgeUpdate.Dismissed -> {
                    // Clears the id so that the next Shown passes through again.
                    owner.shownNudgeIds().remove(NudgeId.Primary)
                    value
                }
                else -> value
            }
        // Null is emitted too, not skipped.
        downstream.emit(out)
    }
}
