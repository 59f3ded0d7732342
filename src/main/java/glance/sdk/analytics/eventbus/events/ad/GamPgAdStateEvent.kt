package glance.sdk.analytics.eventbus.events.ad

/**
 * State of a GAM programmatic ad of a glance: request and response status, expiry, tracker
 * firing. Fields left null are not sent.
 */
class GamPgAdStateEvent @JvmOverloads constructor(
    val adUnitId: String,
    val glanceId: String,
    eventType: String,
    val gpid: String?,
    val trackerType: String?,
    val adReceived: Boolean?,
    val trigger: String?,
    val state: Boolean?,
    val success: Boolean?,
    val duration: Int?,
    val trackerUrl: String?,
    val adRequestId: String? = null
) : AdEvent(eventType)
