package com.dorririx.analytics_api.data.events

/**
 * A session's event (`TrackSessionEvent`): where (context), what (action), from which component (source) and session,
 * with the stream, channel, how the session was entered and left and how long it lasted.
 */
class AnalyticsEvent(
    eventType: String,
    context: String,
    action: String?,
    var source: String?,
    params: Map<String, String?>?,
    sessionId: String?,
    val streamId: String?,
    val channelId: String?,
    val entrySource: String?,
    var exitSource: String?,
    var duration: Long?,
) : BaseEvent(eventType, context, action, source, sessionId, params) {
    /** A page's event that names no stream, channel, entry or exit. */
    constructor(eventType: String, context: String, action: String?, source: String?, sessionId: String?, params: Map<String, String?>?) :
        this(eventType, context, action, source, params, sessionId, null, null, null, null, null)

    override fun extras(): Map<String, String?> = mapOf(
        "source" to source, "stream_id" to streamId, "channel_id" to channelId, "entry_source" to entrySource,
        "exit_source" to exitSource, "duration" to duration?.toString(),
    )
}
