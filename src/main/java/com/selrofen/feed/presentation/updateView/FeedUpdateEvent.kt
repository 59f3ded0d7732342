package com.selrofen.feed.presentation.updateView

import com.selrofen.feed.domain.models.interaction.InteractionToggle
import com.selrofen.feed.domain.usecases.FeedViewState
import com.selrofen.feed.domain.models.interaction.LikeInteractionData

/** An interaction that changes how the feed is shown: a retry, a like, a dislike, a view state of the feed's use case. */
sealed interface FeedUpdateEvent {
    object RetryEvent : FeedUpdateEvent
    data class LikeEvent(val interactionData: LikeInteractionData) : FeedUpdateEvent
    data class UnlikeEvent(val toggle: InteractionToggle) : FeedUpdateEvent
    data class ActionEvent(val viewState: FeedViewState) : FeedUpdateEvent
}
