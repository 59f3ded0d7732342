/*
 * Collects the owner's count nudge updates, drops nulls, and passes each one through a
 * CountNudgeMapCollector into the owner's merge collector.
 */
package com.selrofen.home.data.source.nudge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/** Merge branch: count-based nudges (never gated). */
internal class CountNudgesMergeBlock(
    private val owner: HomeNudgeRepositoryImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.countNudges.updates()
            .filterNotNull()
            .collect(CountNudgeMapCollector(owner.mergeCollector(), owner))
    }
}
