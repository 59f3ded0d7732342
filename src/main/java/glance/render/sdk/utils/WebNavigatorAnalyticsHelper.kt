package glance.render.sdk.utils

import android.net.Uri
import android.os.Bundle
import glance.internal.sdk.commons.Logger
import glance.sdk.GlanceSdkRegistry
import glance.sdk.analytics.eventbus.events.engagement.WebDeeplinkEngagementEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object WebNavigatorAnalyticsHelper {

    /** The SDK's analytics (set once the SDK has started); before that nothing is sent. */
    private fun track(eventType: String, properties: Bundle) {
        GlanceSdkRegistry.glanceSdk?.analytics?.trackEvent(System.currentTimeMillis(), properties, eventType)
    }

    @JvmStatic
    fun sendDeeplinkEngagementEvent(
        url: String,
        source: String
    ) {
        // launch on a background thread
        GlobalScope.launch(Dispatchers.IO) {
            // Any failure is only logged at debug level and the caller is never told.
            try {
                val json = JSONObject().apply {
                    // A URL with no scheme gives null, and JSONObject.put with null drops the key.
                    put("scheme", Uri.parse(url).scheme)
                    put("source", source)
                }.toString()
                val event = WebDeeplinkEngagementEvent(json)
                track(event.getEventType(), event.getProperties())
            } catch (e: Exception) {
                Logger.d("Exception in sendDeeplinkEngagementEvent")
            }
        }
    }

    /**
     * webdeeplink related sdk failure events. Analytics events
     */
    @JvmStatic
    fun sendWebDeeplinkSdkFailureEvent(
        url: String,
        source: String
    ) {
        // Fire-and-forget, so this returns before the event is logged.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val eventExtras = Bundle().apply {
                    putString("scheme", Uri.parse(url).scheme)
                    putString("source", source)
                    // Unlike the engagement event, this carries the full URL, not just its scheme.
                    putString("deeplink", url)
                }
                track("web_deeplink_failed", eventExtras)
            } catch (e: Exception) {
                Logger.d("Exception in sendWebDeeplinkSdkFailureEvent")

            }
        }
    }

    /**
     * fire sdk event to record the login related urls
     */

    @JvmStatic
    fun fireLoginRelatedUrlSdkEvent(
        url: String,
        source: String
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val properties = Bundle().apply {
                    putString("url", url)
                    putString("source", source)
                }
                track("restricted_kw_urls", properties)
            } catch (e: IllegalStateException) {
                Logger.w("Exception in fireLoginRelatedUrlSdkEvent")
            }
        }

    }

}
