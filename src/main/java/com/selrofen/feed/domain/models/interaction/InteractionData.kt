package com.selrofen.feed.domain.models.interaction

/** An interaction of a feed view that the [com.selrofen.feed.presentation.events.FeedEventListener] takes; each kind is its subtype. */
interface InteractionData

/** An interaction that the feed's navigator handles as it is (FeedEventListenerImpl's `is Interaction` branch). */
interface Interaction : InteractionData
