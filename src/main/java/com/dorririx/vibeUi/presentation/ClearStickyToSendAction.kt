/*
 * Callback that drops the pending sticky by nulling the holder; UserNameSheetContent uses it as
 * the name dialog's dismiss action.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.i0

import com.dorririx.lib_vibe_common_api.abstraction.interactions.InteractionEvent

internal class ClearStickyToSendAction(private val stickyToSend: i0<InteractionEvent?>) : () -> Unit {
    override fun invoke() {
        stickyToSend.value = null
    }
}
