package com.selrofen.feed.presentation.analytics;

/**
 * Marker interface with no methods.
 */
public interface FeedAnalyticsTracker {
}
