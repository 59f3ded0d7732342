package com.selrofen.feed.presentation.events

import com.selrofen.feed.domain.models.view.ErrorAnalyticsData
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenAnalyticsData

/** The feed views' analytics events, which go to the feed's tracker (FeedViewModel.feedTracker). */
sealed interface FeedAnalyticsEvent {
    /** The error view was shown (reported as the user leaves or acts on it). */
    data class ErrorShown(val data: ErrorAnalyticsData) : FeedAnalyticsEvent

    /** The error view retried by itself, the device being online again. */
    data class ErrorRetry(val data: ErrorAnalyticsData) : FeedAnalyticsEvent

    /** The caught-up screen after the feed's last glance was shown. */
    data class CaughtUpShown(val analyticsData: FullscreenAnalyticsData) : FeedAnalyticsEvent
}
