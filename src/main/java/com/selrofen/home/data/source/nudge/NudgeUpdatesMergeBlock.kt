/*
 * Collects the owner's user nudge updates, drops nulls, and passes each one through a
 * NudgeUpdateMapCollector into the owner's merge collector.
 */
package com.selrofen.home.data.source.nudge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/** Merge branch: user nudge updates (shown-id registry). */
internal class NudgeUpdatesMergeBlock(
    private val owner: HomeNudgeRepositoryImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.userNudges.updates()
            .filterNotNull()
            .collect(NudgeUpdateMapCollector(owner.mergeCollector(), owner))
    }
}
