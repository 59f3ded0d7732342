package glance.sdk.analytics.eventbus.events.engagement

import androidx.annotation.Keep
import glance.internal.sdk.commons.util.JsonSerializer
import glance.sdk.analytics.eventbus.events.session.Mode

/**
 * The typed extras are turned into a string by JsonSerializer.toJson before reaching the
 * base event.
 */
@Keep
class T2T4Event(action: String, sessionId: Long?, extras: T2T4EventExtras? = null) : EngagementEvent(
    sessionId = sessionId,
    mode = Mode.DEFAULT,
    glanceId = null,
    impressionId = null,
    null,
    name = "t2_t4",
    action = action,
    extras = JsonSerializer.toJson(extras, true)
)
