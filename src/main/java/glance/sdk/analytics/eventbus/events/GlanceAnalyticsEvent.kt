package glance.sdk.analytics.eventbus.events

import android.os.Bundle
import glance.sdk.analytics.eventbus.events.session.Mode
import glance.sdk.analytics.eventbus.model.EventSource

/**
 * An event of the feed's analytics sub-session: its mode, name and the screen it comes from; the subclasses keep
 * their own session and type fields and may put properties of their own into a bundle.
 */
abstract class GlanceAnalyticsEvent(
    tabSessionId: String,
    sessionMode: Mode,
    val sId: String,
    val eventName: String,
    eventType: String,
    val eventSource: EventSource,
) {
    private val mode = sessionMode

    /** The sub-session mode the emitters log this event in. */
    fun getMode(): Mode = mode

    abstract fun populateProperties(bundle: Bundle)
}
