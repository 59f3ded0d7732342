/*
 * Converts each keep-screen-on emission into a result and passes it to the repository's nudge
 * collector.
 */
package com.selrofen.home.data.source.nudge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class KeepScreenOnNudgeCollector(
    private val repository: HomeNudgeRepositoryImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.keepScreenOnDataSource.observe()
            .filterNotNull()
            .map { repository.toKeepScreenOnResult(it) }
            .collect(repository.nudgeCollector())
    }
}
