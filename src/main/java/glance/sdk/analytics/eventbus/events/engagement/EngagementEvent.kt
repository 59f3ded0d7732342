package glance.sdk.analytics.eventbus.events.engagement

import glance.sdk.analytics.eventbus.events.session.Mode

/**
 * A user's engagement action (swipe, opt-out, nudge, type change) in an analytics session; the emitters log it under
 * [eventName] in its [mode]'s sub-session, with these fields as its extras.
 */
open class EngagementEvent(
    val sessionId: Long?,
    val mode: Mode,
    val glanceId: String?,
    val impressionId: String?,
    val screenName: String?,
    name: String,
    val action: String,
    val source: String? = null,
    val extras: String?,
    val activitySessionId: Long? = null,
    val sourceScreen: String? = null,
    val referrer: String? = null,
    val channelId: String? = null,
) {
    @Transient
    val eventName: String = name
}
