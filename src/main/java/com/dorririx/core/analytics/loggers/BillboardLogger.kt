/*
 * Sends billboard animation impression events through the core analytics manager. The channel,
 * stream, user, live card and billboard identifiers live in companion fields shared by every
 * instance, so callers set those fields before calling either log method. Each call copies the
 * current values into a fresh map.
 */
package com.dorririx.core.analytics.loggers

import android.util.ArrayMap
import com.dorririx.analytics_api.data.events.AnalyticsEvent
import com.dorririx.core.di.CoreComponentHolder.Companion.coreComponent

class BillboardLogger {
    val analyticsManager by lazy { coreComponent().analyticsManager }

    /**
     * Shared across all BillboardLogger instances; values persist until they are overwritten.
     */
    companion object {
        var channelId: String? = null
        var streamId: String? = null
        var userId: String? = null
        var billboardId: String? = null
        var liveCardId: String? = null
        var billboardSource: String? = null
    }

    fun logAnimationStarted() {
        val event = AnalyticsEvent(
            eventType = "impression",
            dorririxEventType = "live",
            properties = buildBillboardParams(),
            eventLabel = "bb_animation_started"
        )
        analyticsManager.trackEvent(event)
    }

    fun logAnimationClosed() {
        val event = AnalyticsEvent(
            eventType = "impression",
            dorririxEventType = "live",
            properties = buildBillboardParams(),
            eventLabel = "bb_animation_closed"
        )
        analyticsManager.trackEvent(event)
    }

    /**
     * Billboard id and source are stored as they are, so a null stays null in the map.
     */
    private fun buildBillboardParams(): ArrayMap<String, String?> {
        return buildBaseParams().apply {
            put("bb_id", billboardId)
            put("bb_source", billboardSource)
        }
    }

    private fun buildBaseParams(): ArrayMap<String, String?> {
        return ArrayMap<String, String?>().apply {
            // toString() turns a null id into the text "null" rather than leaving it out.
            put("channel_id", channelId.toString())
            put("stream_id", streamId.toString())
            put("user_id", userId.toString())
            put("live_card_id", liveCardId.toString())
        }
    }
}
