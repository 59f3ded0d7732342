package com.selrofen.feed.domain.analytics.data

/** A feed view's analytics event (FeedEvent.FeedAnalyticsEvent): what was tapped, the source it was shown in, and the
 * impression it belongs to. */
data class FeedAnalyticsEventData(val analyticsId: String?, val sourceId: String?, val trackingId: String?)
