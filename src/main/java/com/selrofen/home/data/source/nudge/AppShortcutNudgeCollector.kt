/*
 * Turns each app shortcut emission into a shortcut result for the repository's nudge collector.
 */
package com.selrofen.home.data.source.nudge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

class AppShortcutNudgeCollector(
    private val repository: HomeNudgeRepositoryImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Collection suspends here until this source flow completes.
        repository.appShortcutDataSource.observe()
            .map { repository.toShortcutResult(it) }
            .collect(repository.nudgeCollector())
    }
}
