/*
 * Collects the owner's banner nudge updates, drops nulls, and routes each one through a
 * BannerNudgeMapCollector into the owner's merge collector.
 */
package com.selrofen.home.data.source.nudge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/** Merge branch: banner nudges. */
internal class BannerNudgesMergeBlock(
    private val owner: HomeNudgeRepositoryImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This call suspends until the updates flow completes.
        owner.bannerNudges.updates()
            .filterNotNull()
            .collect(BannerNudgeMapCollector(owner.mergeCollector(), owner))
    }
}
