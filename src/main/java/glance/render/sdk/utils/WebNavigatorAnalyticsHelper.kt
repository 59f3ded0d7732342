package glance.render.sdk.utils

import android.net.Uri
import android.os.Bundle
import glance.internal.content.sdk.analytics.AnalyticsEvent
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.ConnectivityUtils
import glance.internal.sdk.commons.util.EventExtrasConverter
import glance.internal.sdk.commons.util.toEventProperties
import glance.content.sdk.SdkEventBusHolder
import glance.sdk.GlanceSdk
import glance.sdk.GlanceSdkProvider
import glance.sdk.analytics.eventbus.events.SdkEvent
import glance.sdk.analytics.eventbus.events.engagement.WebDeeplinkEngagementEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object WebNavigatorAnalyticsHelper {

    @JvmStatic
    fun sendDeeplinkEngagementEvent(
        url: String,
        source: String
    ) {
        // launch on a background thread
        GlobalScope.launch(Dispatchers.IO) {
            // Any failure, including a ClassCastException if the API is not a GlanceSdk, is only
            // logged at debug level and the caller is never told.
            try {
                val json = JSONObject().apply {
                    // A URL with no scheme gives null, and JSONObject.put with null drops the key.
                    put("scheme", Uri.parse(url).scheme)
                    put("source", source)
                }.toString()
                val event = WebDeeplinkEngagementEvent(json)
                (GlanceSdkProvider.getApi() as GlanceSdk).getAnalyticsManager().transportListeners.forEach {
                    // This goes straight to every transport listener instead of through logEvent,
                    // with the properties serialized as a JSON string.
                    it.sendEvent(event.getEventType(), EventExtrasConverter.toJson(event.getProperties()).toString())
                }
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

                val event = AnalyticsEvent(
                    eventExtras,
                    "web_deeplink_failed",
                    ConnectivityUtils.getNetworkType(),
                )

                // getting the analytics tool from glance sdk
                val sdk = GlanceSdkProvider.getApi() as GlanceSdk
                sdk.getAnalyticsManager().logEvent(event)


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
                val properties = mapOf(
                    "url" to url,
                    "source" to source
                )
                val event = SdkEvent(
                    eventType = "restricted_kw_urls",
                    time = System.currentTimeMillis(), // Use current time in milliseconds
                    properties = properties.toEventProperties(true)
                )

                SdkEventBusHolder.ensureInitialized()
                SdkEventBusHolder.eventBus.post(event)
            } catch (e: IllegalStateException) {
                Logger.w("Exception in fireLoginRelatedUrlSdkEvent")
            }
        }

    }

}
