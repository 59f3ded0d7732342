package com.dorririx.analytics_api.abstractions

import com.dorririx.core.analytics.AnalyticsEvent

/** Where the live screens send their analytics events. */
interface AnalyticsManager {
    fun logEvent(event: AnalyticsEvent)
}
