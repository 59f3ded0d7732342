/*
 * Passes a card interaction straight to the feed event listener, with both extra onInteraction
 * arguments set to null.
 */
package com.selrofen.feed.presentation.view

import com.selrofen.feed.domain.models.interaction.Interaction
import com.selrofen.feed.presentation.events.FeedEventListener

/**
 * Forwards the interaction to the event listener.
 */
internal suspend fun dispatchInteraction(
    eventListener: FeedEventListener,
    interaction: Interaction,
) {
    eventListener.onInteraction(interaction, null, null)
}
