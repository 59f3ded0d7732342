/*
 * Hands an interaction payload to the listener's onInteraction, with no action listener and no
 * element.
 */
package com.selrofen.feed.presentation.view

import com.selrofen.feed.domain.models.interaction.InteractionPayload
import com.selrofen.feed.presentation.events.FeedEventListener

private suspend fun sendInteraction(
  eventListener: FeedEventListener,
  interaction: InteractionPayload
) {
  eventListener.onInteraction(
    payload = interaction,
    actionListener = null,
    element = null
  )
}
