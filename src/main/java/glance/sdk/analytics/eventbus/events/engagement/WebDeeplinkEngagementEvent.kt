package glance.sdk.analytics.eventbus.events.engagement

import android.os.Bundle

/**
 * A web deeplink was opened; [extras] is its JSON (scheme, source).
 */
class WebDeeplinkEngagementEvent(val extras: String) {
    fun getEventType(): String = "web_deeplink"

    fun getProperties(): Bundle = Bundle().apply {
        putLong("time", System.currentTimeMillis())
        putString("extras", extras)
    }
}
