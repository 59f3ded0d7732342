package com.dorririx.platform.navigation.presentation.util

import kotlinx.coroutines.channels.Channel

/**
 * An event for the feed's items: [eventType] 2 focused, 3 resumed, 4 paused, 5 unfocused, 6 destroyed; [source] 6 the
 * page's lifecycle, 2 a swipe (with the [reason] "swipe"); [handled] whether an item has acted on it.
 */
data class NavigationEvent(val eventType: Int, val source: Int, val reason: String?, val handled: Boolean)

/** The page's events on their way to the items: each with the item's position, or null for the one in sight. */
class NavigationEventBus {
    val channel = Channel<Pair<Int?, NavigationEvent>>(Channel.UNLIMITED)
}

/** Sends the page's events to its items through the [bus]. */
class NavigationEventDispatcher(private val bus: NavigationEventBus) {
    fun dispatch(position: Int?, event: NavigationEvent) {
        bus.channel.trySend(position to event)
    }
}
