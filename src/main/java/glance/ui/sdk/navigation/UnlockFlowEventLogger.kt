/*
 * Turns a navigation callback that carries unlock analytics data into an "unlock_flow" content
 * analytics event and hands it to the SDK's analytics tracker. The event's fields come partly from
 * that data and partly from fixed values, and the extra properties are serialized into its params
 * as JSON.
 */
package glance.ui.sdk.navigation

import glance.internal.content.sdk.analytics.ContentAnalyticsEvent
import glance.internal.sdk.commons.Preconditions
import glance.internal.sdk.commons.util.JsonSerializer
import glance.internal.sdk.commons.util.NetworkUtil
import glance.sdk.GlanceController
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.events.session.Mode
import java.util.concurrent.TimeUnit

class UnlockFlowEventLogger : NavigationCallback {
    override fun navigate(unlockAnalyticsData: UnlockAnalyticsData?,
                         backPressRoute: String?,
                         properties: MutableMap<String, Any>?) {
        // Without unlock data, nothing is logged.
        unlockAnalyticsData ?: return
        val session = ContentAnalyticsEvent().apply {
            eventName = "unlock_flow"
            screen = backPressRoute
            // Timestamp is in whole seconds; for example, 1500 ms becomes 1.
            timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            intentTrigger = "cta_url"
            glanceId = unlockAnalyticsData.glanceId
            impressionId = unlockAnalyticsData.impressionId
            // Falls back to the highlights mode name when the data has no mode.
            mode = unlockAnalyticsData.mode ?: Mode.HIGHLIGHTS.name
            sessionId = unlockAnalyticsData.sessionId
            networkType = NetworkUtil.getNetworkType()
            unlockSource = "SYSTEM_UNLOCK"
            // When properties is given, the caller's own map gets the back_press_dest entry added;
            // otherwise a fresh map holds it. The entry defaults to 1 when the data has no
            // destination.
            val map: MutableMap<String, Any> = properties ?: mutableMapOf()
            map["back_press_dest"] = unlockAnalyticsData.backPressDestination ?: 1
            params = JsonSerializer.toJson(map, true)
            eventType = "glance"
        }

        Preconditions.checkNotNull(session.intentTrigger, "Intent trigger should not be null")
        Preconditions.checkNotNull(session.eventType, "Event type should not be null")

        (GlanceSdkRegistry.getGlanceSdk() as GlanceController)
                .analytics.track(session)
    }
}
