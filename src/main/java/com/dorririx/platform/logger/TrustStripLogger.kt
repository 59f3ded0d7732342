package com.dorririx.platform.logger

import com.dorririx.analytics_api.data.events.CustomEvent
import com.dorririx.platform.di.PlatformComponentHolder

/** The stream header's trust strip: its showing, to the platform's analytics. */
class TrustStripLogger {
    private val analyticsManager by lazy { PlatformComponentHolder.getComponent().analyticsManager() }

    fun logTrustStripShown() = analyticsManager.logEvent(CustomEvent("trust_strip_shown", "live_feed", null))
}
