package com.selrofen.feed.logging

import glance.internal.sdk.commons.Logger

/** Logs where the user is in the feed. */
class FeedLogger {
    fun logPosition(position: Int) = Logger.debug("feed position %d", position)
}
