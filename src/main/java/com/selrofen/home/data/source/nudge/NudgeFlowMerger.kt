/*
 * Relays visibility events from the repository's event source to its nudge collector and drops
 * null events. Each event goes first to the visibility tracker, then updates the active nudge set,
 * then is emitted. The collect call suspends until the source flow ends, so invoke runs for as
 * long as events keep arriving.
 */
package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.NudgeKind
import com.selrofen.home.data.models.nudge.NudgeResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

internal class NudgeFlowMerger(
    private val repository: HomeNudgeRepositoryImpl,
)
{
    suspend operator fun invoke(scope: CoroutineScope)
    {
        val visFlow = repository
            .visibilityEventSource.events()
        val nudgeCollector = repository.nudgeCollector()

        visFlow
            .filterNotNull()
            .collect {
                repository.visibilityTracker.track(
                    it,
                )
                // Banner visibility keeps the set of active nudges in sync
                when (it)
                {
                    is NudgeResult.NudgeVisibilityEvent.Shown
                    -> repository
                        .activeNudges()
                        .add(
                            NudgeKind.Banner,
                        )

                    is NudgeResult.NudgeVisibilityEvent.Dismissed
                    -> repository
                        .activeNudges()
                        .remove(
                            NudgeKind.Banner,
                        )

                    else ->
                    {
                        /* no-op */
                    }
                }
                // Emitting last means the tracker and the active nudge set are already updated
                // when downstream sees the event.
                nudgeCollector.emit(it)
            }
    }
}
