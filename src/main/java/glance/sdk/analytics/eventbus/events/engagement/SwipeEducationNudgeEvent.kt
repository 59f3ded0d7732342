/*
 * Reports the swipe education nudge as a highlights-mode engagement event carrying only action,
 * session id and activity session id.
 */
package glance.sdk.analytics.eventbus.events.engagement

import glance.internal.sdk.commons.proguard.annotation.Keep
import glance.sdk.analytics.eventbus.events.session.Mode

/**
 * All other base fields, screen, referrer and channel included, are set to null.
 */
@Keep
class SwipeEducationNudgeEvent(
    action: String,
    sessionId: Long?,
    activitySessionId: Long?
) : EngagementEvent(
    sessionId = sessionId,
    name = "swipe_education_nudge",
    action = action,
    glanceId = null,
    impressionId = null,
    screenName = null,
    extras = null,
    mode = Mode.HIGHLIGHTS,
    activitySessionId = activitySessionId,
    sourceScreen = null,
    referrer = null,
    channelId = null
)
