package com.dorririx.platform.live.page.domain

import com.dorririx.analytics_api.abstractions.AnalyticsManager
import com.dorririx.analytics_api.data.events.BaseEvent
import com.dorririx.analytics_api.data.events.ImpressionEvent
import com.dorririx.core.util.AppSession
import com.dorririx.platform.di.PlatformComponentHolder

/**
 * The live page's event logger as the sheets it hosts use it (the gift sheet's): the page's common parameters added to
 * an event's own, the page it logs for, and the live analytics it logs through.
 */
class LiveLoggerImp(private val pageName: String = "live_page") {
    class PageInfo(private val name: String) {
        fun getPageName(): String = name
    }

    fun buildParams(params: Map<String, String?>): Map<String, String?> =
        linkedMapOf<String, String?>("session_id" to AppSession.getInstance().sessionId).apply { putAll(params) }

    fun getPageInfo() = PageInfo(pageName)

    /** Logs the page's events through the live analytics. */
    class EventLogger(private val analytics: AnalyticsManager) {
        fun log(event: BaseEvent) = analytics.logEvent(event)
    }

    fun getEventLogger() = EventLogger(PlatformComponentHolder.getComponent().analyticsManager())

    /** The store sheet came up over the stream [streamId] of channel [channelId]. */
    fun logStoreOverlayOpenEvent(streamId: String?, channelId: String?) = getEventLogger().log(
        ImpressionEvent("impression", "store_overlay_open", pageName, "live", null, buildParams(mapOf("stid" to streamId, "chid" to channelId))))

    /** The parameters each of the page's events carries. */
    val commonParams: Map<String, String?>? get() = buildParams(emptyMap())

    fun getSessionInfo(): AppSession = AppSession.getInstance()

    /** Sends the page's events (the language prompt's) through the live analytics. */
    val eventSender get() = EventSender(getEventLogger())

    class EventSender(private val logger: EventLogger) {
        fun send(event: BaseEvent) = logger.log(event)
    }
}
