package glance.sdk.analytics.eventbus

import android.os.Bundle
import androidx.core.os.bundleOf
import glance.internal.sdk.commons.DeviceNetworkType

/**
 * The UI SDK's app-wide events that no screen's bus is at hand for: each goes, as a named bundle, to the
 * bus set here (the SDK's analytics manager, which AnalyticsComponentHolder.initialize sets); before the
 * SDK has started the event is dropped.
 */
object GlobalAnalytics {
    @Volatile
    @JvmStatic
    var eventBus: AnalyticsEventBus? = null

    @JvmStatic
    fun sendTabDeepLinkFailedEvent(deepLink: String, tab: String, position: Int) =
        send("tab_deeplink_failed", bundleOf("deeplink" to deepLink, "tab" to tab, "position" to position))

    @JvmStatic
    fun sendActivityPerfEvent(activity: String, startTime: Long, endTime: Long, duration: Long) =
        send("activity_perf", bundleOf("activity" to activity, "start" to startTime, "end" to endTime, "duration" to duration))

    @JvmStatic
    fun sendBatterySaverEngagementEvent(action: String, source: String) =
        send("battery_saver_engagement", bundleOf("action" to action, "source" to source))

    @JvmStatic
    fun sendBubbleRetrievalFailureEvent(bundle: Bundle?) = send("bubble_retrieval_failure", bundle ?: Bundle())

    @JvmStatic
    fun sendSdkFailureEvent(reason: String, networkType: DeviceNetworkType, glanceId: String) =
        send("sdk_failure", bundleOf("reason" to reason, "network" to networkType.toString(), "glanceId" to glanceId))

    private fun send(name: String, bundle: Bundle) {
        eventBus?.sendEvent(name, bundle)
    }
}
