package com.selrofen.analytics

import com.selrofen.analytics.data.VideoDurationData
import glance.internal.sdk.commons.analytics.AnalyticsEvent

/** The feed views' analytics events. */
object AnalyticsEvents {
    object Navigation {
        /** A navigation asked for from [currentScreen]. */
        class Requested(val currentScreen: String) : AnalyticsEvent("navigation_requested")
    }
    object Duration {
        /** A second of a video widget's video that was watched. */
        class VideoDurationEvent(val data: VideoDurationData) : AnalyticsEvent("video_duration")
    }
}
