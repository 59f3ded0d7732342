package glance.sdk.analytics.eventbus.subsession

import glance.internal.sdk.commons.util.JsonSerializer
import glance.sdk.analytics.eventbus.events.session.Mode
import javax.inject.Inject

/**
 * Logs an event of the current analytics sub-session (feed, highlights) to every analytics transport through the
 * event bus's broadcaster. Extras that are not already JSON text (an event's field map) are sent as JSON, keeping the
 * null entries the map holds.
 */
class SubSessionEventLogger @Inject constructor(private val broadcaster: AnalyticsBroadcaster) {
    fun logEvent(eventName: String, extras: Any?, mode: Mode) {
        broadcaster.logEvent(eventName, extras as? String ?: JsonSerializer.toJson(extras, true), mode)
    }
}
