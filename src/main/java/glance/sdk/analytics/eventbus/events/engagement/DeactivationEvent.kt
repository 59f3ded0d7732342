/*
 * Reports an opt-out as an engagement event named opt_out in default mode, with no glance or
 * impression id.
 */
package glance.sdk.analytics.eventbus.events.engagement

import androidx.annotation.Keep
import glance.sdk.analytics.eventbus.events.session.Mode

/**
 * The bare null fills the base constructor's fifth parameter by position.
 */
@Keep
class DeactivationEvent(
    action: String,
    val userId: String,
    val deviceId: String,
    val region: String,
    val locale: String,
    sessionId: Long?,
    source: String?,
    extras: String?
) : EngagementEvent(
    sessionId = sessionId,
    mode = Mode.DEFAULT,
    glanceId = null,
    impressionId = null,
    null,
    name = "opt_out",
    action = action,
    source = source,
    extras = extras,
)
