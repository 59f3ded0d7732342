package glance.sdk.analytics.eventbus.events.impression

/** The extras of the live tab's visit event (sent as JSON): when the visit began, how long it was, the highlights session, the source, the page's load times. */
data class LiveEventExtras(
    val startTime: Long,
    val duration: Long,
    val highlightSessionId: Long?,
    val eventSource: String?,
    val tabLoadData: TabLoadData?,
)
