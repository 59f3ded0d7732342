/*
 * Callback that stores the chosen sticky as the pending one, which later enables the guest name
 * dialog's send button.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.i0

import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent

internal class StickyToSendSetter(private val stickyToSend: i0<InteractionEvent?>) : (InteractionEvent) -> Unit {
    override fun invoke(sticky: InteractionEvent) {
        stickyToSend.value = sticky
    }
}
