/*
 * Logs banner ad impressions to the analytics manager taken from the core component on first use.
 * Each event carries a millisecond timestamp and a random session id fixed for the life of the
 * logger instance.
 */
package com.dorririx.banner_ads_impl.analytics

import com.dorririx.analytics_api.data.events.CustomEvent
import com.dorririx.core.di.CoreComponent2
import com.dorririx.core.di.CoreComponentHolder
import java.util.UUID

class BannerAdAnalyticsLogger {
    /**
     * Resolved lazily, so the provider is only queried at the first impression; the !! throws if
     * none is set.
     */
    private val analyticsManager by lazy {
        (CoreComponentHolder.holder.provider!!.invoke() as CoreComponent2).analyticsManager
    }

    private var sessionId:String = UUID.randomUUID().toString()
    fun logImpression(status: Boolean, source:String?) {
        val extra  = mapOf(
            "timestamp" to "${System.currentTimeMillis()}",
            "status" to status.toString()
        )
        val event = CustomEvent(
            name = "impression",
            label = "banner_ad",
            extras = extra,
            eventId = source,
            category = "dorririx",
            eventSessionId = sessionId
        )
        analyticsManager.logEvent(event)
    }


}
