package com.dorririx.core.live.data

import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.core.analytics.AnalyticsEvent2
import com.dorririx.core.di.CoreComponent2
import com.dorririx.core.di.CoreComponentHolder
import com.dorririx.dorririx_core_live.abstractions.LiveEventsLogger

class LiveEventsLoggerImpl : LiveEventsLogger {

    /**
     * Resolved on first logEvent, so the component provider must be set by then; a null provider
     * or another component type throws.
     */
    private val analyticsManager: AnalyticsManager by lazy {
        (CoreComponentHolder.instance.componentProvider!!.invoke() as CoreComponent2).analyticsManager()
    }


    override fun logEvent(id: Int?, value: String?) {
        analyticsManager.logEvent(AnalyticsEvent2(id, value))
    }
}
