package com.selrofen.ui.event

/** Events a screen posts for its host: the deactivation reasons the user chose, or the reason sent when none was valid. */
sealed class UiEvent {
    data class ReasonSelectedEvent(val reason: Int) : UiEvent()
    data class ReasonErrorEvent(val minimalReason: Int) : UiEvent()
}
