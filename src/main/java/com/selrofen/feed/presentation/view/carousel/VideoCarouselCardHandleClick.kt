/*
 * Turns a click on a video carousel card into one interaction call on the feed event listener,
 * with null as its third argument.
 */
package com.selrofen.feed.presentation.view.carousel

import android.content.Context
import com.selrofen.feed.domain.models.interaction.InteractionData
import com.selrofen.feed.presentation.events.FeedEventListener

internal suspend fun handleVideoCardClick(
    eventListener: FeedEventListener,
    interactionData: InteractionData,
    context: Context
) {
    eventListener.onInteraction(interactionData, context, null)
}
