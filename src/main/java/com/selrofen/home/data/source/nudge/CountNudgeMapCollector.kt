/*
 * Records each count nudge in the owner's nudgeLog, then emits it unchanged downstream.
 */
package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.NudgeResult
import kotlinx.coroutines.flow.FlowCollector

/** Count nudges — always forwarded after logging. */
internal class CountNudgeMapCollector(
    private val downstream: FlowCollector<NudgeResult?>,
    private val owner: HomeNudgeRepositoryImpl,
) : FlowCollector<NudgeResult.CountNudge> {

    override suspend fun emit(value: NudgeResult.CountNudge) {
        // The record is written before emitting, so the log holds the nudge even if the downstream
        // emit suspends or throws.
        owner.nudgeLog.record(value)
        downstream.emit(value)
    }
}
