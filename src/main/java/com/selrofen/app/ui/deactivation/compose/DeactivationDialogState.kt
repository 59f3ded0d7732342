package com.selrofen.app.ui.deactivation.compose

import androidx.lifecycle.viewModelScope
import com.selrofen.app.ui.deactivation.presentation.DeactivationViewModel
import com.selrofen.app.ui.deactivation.presentation.toAction
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/* The deactivation view model as `DeactivationFeedbackContent` reads it: its categories as one dialog state, and the dialog's events. */

/** `DeactivationFeedbackContent`'s entry into the view model: each event is its action. */
fun DeactivationViewModel.handleEvent(event: DeactivationFeedbackEvent) = onAction(event.toAction())

/** The categories the dialog offers, as one state. */
data class DeactivationDialogState(val categories: List<CategoryItem>)

private class DialogStateHolder(val state: StateFlow<DeactivationDialogState?>) : AutoCloseable {
    override fun close() = Unit
}

/** Follows the view model's categories; kept with the view model, so every read gets the same flow. */
val DeactivationViewModel.dialogState: StateFlow<DeactivationDialogState?>
    get() = (getCloseable<DialogStateHolder>(DIALOG_STATE_KEY)
        ?: DialogStateHolder(categories.map { DeactivationDialogState(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, null))
            .also { addCloseable(DIALOG_STATE_KEY, it) }).state

private const val DIALOG_STATE_KEY = "deactivation.dialogState"

