package com.selrofen.feed.domain.tracker

import com.selrofen.feed.presentation.events.FeedAnalyticsEvent

/** Tracks the user's engagement with the feed's glances, and the feed views' analytics events. */
interface EngagementEventTracker {
    fun trackEngagement(glanceId: String, action: String)

    fun track(event: FeedAnalyticsEvent)
}
