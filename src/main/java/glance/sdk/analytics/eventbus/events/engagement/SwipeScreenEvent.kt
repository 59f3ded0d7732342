/*
 * Reports a swipe screen action for one glance as a default-mode engagement event without extras.
 */
package glance.sdk.analytics.eventbus.events.engagement

import androidx.annotation.Keep
import glance.sdk.analytics.eventbus.events.session.Mode

/**
 * Session and glance id are non-null here; user, device, region and locale never reach the base
 * event.
 */
@Keep
class SwipeScreenEvent(
    action: String,
    glanceId: String,
    sessionId: Long,
    impressionId: String?,
    val userId: String,
    val deviceId: String,
    val region: String,
    val locale: String?
) : EngagementEvent(
    sessionId = sessionId,
    mode = Mode.DEFAULT,
    glanceId = glanceId,
    impressionId = impressionId,
    null,
    name = "swipe_screen",
    action = action,
    extras = null,
)
