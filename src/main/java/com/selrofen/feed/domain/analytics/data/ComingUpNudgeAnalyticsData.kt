/*
 * Coming-up nudge analytics event: only the event type is required, and screen name, action and
 * next glance type default to null.
 */
package com.selrofen.feed.domain.analytics.data

import androidx.annotation.Keep
import com.selrofen.feed.domain.models.autonext.NextGlanceType
import glance.internal.sdk.commons.analytics.AnalyticsData

@Keep
data class ComingUpNudgeAnalyticsData(
    val eventType: String,
    val screenName: String? = null,
    val action: String? = null,
    val nextGlanceType: NextGlanceType? = null,
) : AnalyticsData
