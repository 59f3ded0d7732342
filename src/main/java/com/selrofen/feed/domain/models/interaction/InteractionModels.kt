package com.selrofen.feed.domain.models.interaction

/** A dislike toggled on a glance (null: no state given). */
data class InteractionToggle(val glanceId: String, val isDisliked: Boolean?)

/** A like toggled on a glance, with the screen it came from. */
data class LikeInteractionData(val glanceId: String, val source: String?, val isLiked: Boolean?)
