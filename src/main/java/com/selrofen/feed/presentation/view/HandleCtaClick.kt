/*
 * Forwards a CTA click's interaction data and context to the event listener, passing null as the
 * third argument.
 */
package com.selrofen.feed.presentation.view

import android.content.Context
import com.selrofen.feed.domain.models.interaction.InteractionData
import com.selrofen.feed.presentation.events.FeedEventListener

suspend fun handleCtaClick(
    eventListener: FeedEventListener,
    interactionData: InteractionData,
    context: Context
) {
    eventListener.onInteraction(interactionData, context, null)
}
