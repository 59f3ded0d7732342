/*
 * Hands a chip click to the listener's interaction handler with the given data and context,
 * passing null third.
 */
package com.selrofen.feed.presentation.view

import android.content.Context
import com.selrofen.feed.domain.models.interaction.InteractionData
import com.selrofen.feed.presentation.events.FeedEventListener

internal suspend fun onChipViewDataClick(
    eventListener: FeedEventListener,
    interactionData: InteractionData,
    context: Context,
) {
    eventListener.onInteraction(interactionData, context, null)
}
