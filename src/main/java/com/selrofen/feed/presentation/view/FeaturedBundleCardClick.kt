/*
 * Forwards a featured bundle card click to onInteraction, passing null for both other arguments.
 */
package com.selrofen.feed.presentation.view

import com.selrofen.feed.domain.models.interaction.Interaction
import com.selrofen.feed.presentation.events.FeedEventListener

suspend fun FeedEventListener.onFeaturedBundleCardClick(interaction: Interaction){
    onInteraction(interaction, null, null)
}
