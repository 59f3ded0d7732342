package com.dorririx.core.live.data

import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.core.analytics.LiveEngineEvent
import com.dorririx.dorririx_core_live.abstractions.LiveEventsLogger
import com.dorririx.platform.di.PlatformComponentHolder

class LiveEventsLoggerImpl : LiveEventsLogger {

    /**
     * Resolved on first logEvent, so the platform component must be set by then.
     */
    private val analyticsManager: AnalyticsManager by lazy {
        PlatformComponentHolder.getComponent().analyticsManager()
    }


    override fun logEvent(id: Int?, value: String?) {
        analyticsManager.logEvent(LiveEngineEvent(id, value))
    }
}
