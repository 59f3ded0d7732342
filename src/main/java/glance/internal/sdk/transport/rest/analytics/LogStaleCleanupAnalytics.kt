/*
 * Packs the analytics table sizes from before and after stale cleanup into a CleanupAnalytics
 * object and serializes it to JSON extras. It then wraps those extras in an "a_cleanup" SdkEvent
 * stamped with the current time and dispatches it on the SDK event bus.
 */
package glance.internal.sdk.transport.rest.analytics

import glance.content.sdk.SdkEventBusHolder
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.JsonSerializer
import glance.sdk.analytics.eventbus.events.CleanupAnalytics
import glance.sdk.analytics.eventbus.events.SdkEvent

internal fun logStaleCleanupAnalytics(preAnalyticsTableSize: Int, postAnalyticsTableSize: Int) {
    try {
        val cleanupAnalytics = CleanupAnalytics(
            preAnalyticsTableSize,
            postAnalyticsTableSize,
        )
        val timestamp = System.currentTimeMillis()

        val extras = JsonSerializer.toJson(
            cleanupAnalytics,
            true
        )

        val event = SdkEvent(
            "a_cleanup",
            timestamp,
            extras
        )

        // The getInstance result is discarded; eventBus is read from the holder itself on the next
        // line.
        SdkEventBusHolder.getInstance()
        SdkEventBusHolder.eventBus.dispatch(event)
    } catch (e: Exception) {
        // Any failure only logs a warning, so the event is dropped and the caller never sees an
        // exception.
        Logger.warn("Exception in logging stale cleanup analytics")
    }
}
