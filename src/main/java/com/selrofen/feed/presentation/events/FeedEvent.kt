package com.selrofen.feed.presentation.events

/** A like or dislike shown on a glance of the feed. */
data class FeedEvent(val glanceId: String, val liked: Boolean?, val disliked: Boolean?)
