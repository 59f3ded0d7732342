package com.selrofen.feed.domain.tracker

/** Tracks the user's engagement with the feed's glances. */
interface EngagementEventTracker {
    fun trackEngagement(glanceId: String, action: String)
}
