package glance.ui.sdk.utils

import glance.ui.sdk.bubbles.models.UiEvent

/** The screen side of AppInstallDelegate: gets the events the delegate cannot act on itself. */
fun interface UiListener {
    fun onEvent(event: UiEvent)
}
