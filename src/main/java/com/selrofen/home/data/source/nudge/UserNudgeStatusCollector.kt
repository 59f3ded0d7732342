/*
 * Forwards user nudge statuses from the repository's data source to its nudge collector, skipping
 * nulls.
 */
package com.selrofen.home.data.source.nudge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class UserNudgeStatusCollector(
    private val repository: HomeNudgeRepositoryImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Collection suspends here until the source flow completes.
        repository.userNudgeDataSource.observe()
            .filterNotNull()
            // Each status is forwarded unchanged.
            .map { it }
            .collect(repository.nudgeCollector())
    }
}
