/*
 * Feeds non-null banner events from the banner source, mapped by the repository, into its nudge
 * collector.
 */
package com.selrofen.home.data.source.nudge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

internal class MergeBannerFlow(
    private val repository: HomeNudgeRepositoryImpl
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Collection suspends the caller until the event flow ends.
        repository.bannerDataSource.getNudgeEvents().filterNotNull().collect(
            NudgeBannerCollector(
                downstream = repository.nudgeCollector(),
                repository = repository
            )
        )
    }
}
