/*
 * Drives a swipe nudge banner by emitting Show and Hide events on a shared flow that callers
 * collect. setNudgeModel must come first, since until then both action handlers return without
 * effect. Show, or Resume while home is at index 0, schedules a Show after 1500 ms; a pause during
 * that wait suppresses it, and Reset cancels it and emits Hide. Dismissals and swipes to positive
 * indexes update counters in the store.
 */
package com.selrofen.home.data.source.nudge

import com.selrofen.home.data.models.nudge.NudgeAction
import com.selrofen.home.data.models.nudge.NudgeModel
import com.selrofen.home.data.models.nudge.NudgeResult
import com.selrofen.home.data.models.nudge.NudgeState
import glance.internal.sdk.commons.util.SuspendStoreAdapter
import glance.render.sdk.config.ConfigValues
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SwipeNudgeDataSourceImpl(private val store: SuspendStoreAdapter<ConfigValues>) : NudgeDataSource {

    /**
     * With no replay or buffer, an event emitted while nobody collects is lost, and emit suspends
     * until current collectors take it.
     */
    private val nudgeEvents by lazy { MutableSharedFlow<NudgeResult.NudgeBanner>() }

    private var currentNudge: NudgeModel? = null
    private var nudgeJob: Job? = null
    /**
     * Once set by Dismiss it stays true, so this instance schedules no further banner.
     */
    private var nudgeDismissed = false
    private var nudgeEnabled = true
    private var homeIndex = -1

    override suspend fun onReset() {

    }

    override fun getNudgeEvents(): Flow<NudgeResult.NudgeBanner> = nudgeEvents

    override suspend fun onNudgeAction(action: NudgeAction) {
        val nudge = currentNudge ?: return
        // Only Event actions are expected; any other subtype fails the cast.
        when (action as NudgeAction.Event) {
            NudgeAction.Event.Show -> showNudgeView(nudge)
            NudgeAction.Event.Dismiss -> {
                nudgeDismissed = true
                store.dispatcherManager.withDispatcher { store.store.incrementSwipeNudgeShownCount() }
            }
            is NudgeAction.Event.Pause -> nudgeEnabled = false
            is NudgeAction.Event.Resume -> {
                nudgeEnabled = true
                // homeIndex starts at -1, so Resume shows nothing until an IndexChanged to 0 has
                // arrived.
                if (homeIndex == 0) showNudgeView(nudge)
            }
            NudgeAction.Event.Reset -> {
                nudgeJob?.cancel()
                nudgeEvents.emit(NudgeResult.NudgeBanner.Hide)
            }
        }
    }

    override suspend fun onHomeAction(action: NudgeAction.HomeAction) {
        if (currentNudge == null) return
        if (action is NudgeAction.HomeAction.IndexChanged) {
            homeIndex = action.index
            // Every change to a positive index counts as a swipe, repeats included.
            if (homeIndex > 0) {
                store.dispatcherManager.withDispatcher { store.store.incrementUserSwipeCount() }
            }
        }
    }

    override fun setNudgeModel(state: NudgeState) {
        currentNudge = (state as NudgeModel)
    }

    private suspend fun showNudgeView(nudge: NudgeModel) {
        // Example: index 2, limit 3, position 4 and max 5 give true; position 5 gives false.
        val canShowNudge = nudge.index < nudge.limit && nudge.position < nudge.max
        // The store is written only when canShow equals the computed value, and it stores that
        // value's negation.
        if (nudge.canShow == canShowNudge) {
            store.dispatcherManager.withDispatcher { store.store.setUserSwipeUpCompleted(canShowNudge.not()) }
        }
        if (canShowNudge && nudgeDismissed.not()) {
            nudgeJob?.cancel()
            // Show the banner after a short delay, unless the nudge was paused meanwhile
            nudgeJob = CoroutineScope(coroutineContext).launch {
                delay(1500)
                if (nudgeEnabled) {
                    nudgeEvents.emit(NudgeResult.NudgeBanner.Show)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
