package glance.sdk.analytics.eventbus.events.engagement

/** One interaction with a global nudge sheet (what was tapped, on which nudge, page and network, and for how long). */
data class GlobalNudgeAnalyticDao(
    /** The event's row id once stored; none while it is sent. */
    val id: Long? = null,
    val clickedId: String?,
    val callerId: String?,
    val timeSince: Long,
    val networkType: String?,
    val nudgeId: Int?,
    val nudgeType: Int?,
    val nudgePosition: Int?,
    val endTimestamp: Long,
    val startTimestamp: Long,
    val selectedAction: String?,
    val clickedAction: String?,
    val pageTypeShow: String?,
)
