package com.selrofen.analytics

import com.selrofen.feed.domain.models.view.DislikeAnalyticsData
import glance.internal.sdk.commons.analytics.AnalyticsEvent

/** A user's interaction with a glance, as the feed's views report it. */
sealed class GlanceInteraction(name: String) : AnalyticsEvent(name) {
    sealed class Engagement(name: String) : GlanceInteraction(name) {
        /** A dislike tap: the glance and its dislike after the tap. */
        class Dislike(val analyticsData: DislikeAnalyticsData) : Engagement("glance_dislike")
    }
}
