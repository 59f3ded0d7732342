package com.selrofen.home.dialog.domain.model

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/** What the user did with a nudge dialog. */
sealed interface NudgeEvent {
    data object Cancel : NudgeEvent
    data object Confirm : NudgeEvent
    data object Timeout : NudgeEvent
}

/**
 * A nudge dialog's state ([NudgeDialogUseCaseImpl]): the user's answers as events, and whether the dialog's
 * secondary widget is visible (shown a while after [startNavigateTimer]); [dispose] ends it with the dialog.
 */
interface NudgeStateHolder {
    val eventFlow: MutableSharedFlow<NudgeEvent>
    val visibleState: StateFlow<Boolean>

    fun dispose()
    suspend fun onCancel()
    suspend fun onConfirm()
    suspend fun onTimeout()
    fun startNavigateTimer()
}
