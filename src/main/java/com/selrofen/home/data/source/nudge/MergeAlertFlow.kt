/*
 * Pipes the repository's alert source, mapped item by item, into the repository's downstream
 * collector.
 */
package com.selrofen.home.data.source.nudge

import kotlinx.coroutines.CoroutineScope

internal class MergeAlertFlow(
    private val repository: HomeNudgeRepositoryImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends the caller until the alert flow completes or fails.
        repository.alertDataSource.alerts().collect(
            NudgeAlertCollector(
                downstream = repository.downstreamCollector(),
                repository = repository
            )
        )
    }
}
