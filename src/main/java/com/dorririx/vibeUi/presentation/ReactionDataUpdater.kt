/*
 * Writes an interaction message's author name and text into the shared notification state and
 * keeps the state's other fields.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.MutableState
import com.selrofen.dorririx.bff_models.interaction.messages.InteractionMessage
import com.dorririx.vibeUi.notification.NotificationData

/**
 * Handler for updating reaction data.
 */
internal class ReactionDataUpdater(
    private val reactionData: MutableState<NotificationData>
) : (InteractionMessage?) -> Unit {

    override fun invoke(it: InteractionMessage?) {
        // A null message, or any null link in the payload chain, sets that field to null.
        reactionData.value = reactionData.value.copy(
            userName = it?.payload?.author?.name,
            contentText = it?.payload?.meta?.text
        )
    }
}
