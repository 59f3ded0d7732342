/*
 * Holds nudge dialog state: cancel, confirm and timeout are emitted as events on a shared flow,
 * and a timer on the main dispatcher hides the dialog, waits ten seconds and shows it again.
 * dispose stops the timer, hides the dialog and cancels the scope.
 */
package com.selrofen.home.dialog.domain.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NudgeDialogUseCaseImpl : NudgeStateHolder {

    /**
     * With no replay or buffer, emit suspends until each current subscriber has taken the event,
     * and an event sent while nobody collects is lost.
     */
    private val eventFlowLazy = lazy { MutableSharedFlow<NudgeEvent>() }
    override val eventFlow: MutableSharedFlow<NudgeEvent>
        get() = eventFlowLazy.value

    override fun dispose() {
        navigateTimerJob?.cancel()
        navigateTimerJob = null
        _visibleState.value = false
        scope.cancel()
    }

    private val _visibleState : MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val visibleState: StateFlow<Boolean> = _visibleState.asStateFlow()


    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var navigateTimerJob: Job? = null

    override suspend fun onCancel() {
        eventFlow.emit(NudgeEvent.Cancel)
    }

    override suspend fun onConfirm() {
        eventFlow.emit(NudgeEvent.Confirm)
    }

    override suspend fun onTimeout() {
        eventFlow.emit(NudgeEvent.Timeout)
    }
    override fun startNavigateTimer() {
        // A running timer is kept as it is; only a finished, cancelled or absent one is replaced.
        if (navigateTimerJob?.isActive == true) return

        navigateTimerJob = scope.launch {
            _visibleState.value = false
            delay(10 * 1000L)
            _visibleState.value = true
        }
    }
}
