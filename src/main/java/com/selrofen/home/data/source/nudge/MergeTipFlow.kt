/*
 * Feeds non-null tips from the tip source, mapped by the repository, into the repository's
 * downstream collector.
 */
package com.selrofen.home.data.source.nudge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

internal class MergeTipFlow(
    private val repository: HomeNudgeRepositoryImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Null tips are filtered out before they reach the collector.
        repository.tipDataSource.tips().filterNotNull().collect(
            NudgeTipCollector(
                downstream = repository.downstreamCollector(),
                repository = repository
            )
        )
    }
}
