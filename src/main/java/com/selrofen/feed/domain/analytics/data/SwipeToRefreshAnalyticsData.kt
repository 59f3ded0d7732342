/*
 * Carries one swipe-to-refresh analytics event as AnalyticsData: eventType is required, while
 * screenName and action default to null.
 */
package com.selrofen.feed.domain.analytics.data

import androidx.annotation.Keep
import glance.internal.sdk.commons.analytics.AnalyticsData

@Keep
data class SwipeToRefreshAnalyticsData(
    val eventType: String,
    val screenName: String? = null,
    val action: String? = null
) : AnalyticsData
