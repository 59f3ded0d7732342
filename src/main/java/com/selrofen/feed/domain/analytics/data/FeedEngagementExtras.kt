/*
 * Holds optional details for a feed engagement analytics event. Every one of the sixteen fields
 * defaults to null, so callers set only what applies.
 */
package com.selrofen.feed.domain.analytics.data

import androidx.annotation.Keep

@Keep
data class FeedEngagementExtras(
    val endSource: String? = null,
    val failureReason: String? = null,
    val failureResponse: String? = null,
    val feedSessionId: String? = null,
    val bundleId: String? = null,
    val tabSessionId: String? = null,
    val bundleType: String? = null,
    val screenName: String? = null,
    val parentImpressionId: String? = null,
    val position: Int? = null,
    val loadDuration: Long? = null,
    val exitSource: String? = null,
    val requestId: String? = null,
    val loadedCount: Int? = null,
    val selectedCategories: String? = null,
    val widgetId: String? = null
)
