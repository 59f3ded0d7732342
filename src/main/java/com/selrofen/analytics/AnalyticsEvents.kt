package com.selrofen.analytics

import glance.internal.sdk.commons.analytics.AnalyticsEvent

/** The feed views' analytics events. */
object AnalyticsEvents {
    object Navigation {
        /** A navigation asked for from [currentScreen]. */
        class Requested(val currentScreen: String) : AnalyticsEvent("navigation_requested")
    }
}
