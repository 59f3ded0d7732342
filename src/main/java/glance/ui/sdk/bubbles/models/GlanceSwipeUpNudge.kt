package glance.ui.sdk.bubbles.models

/** The swipe-up nudge to show on a glance's page (action: the gesture that asked for it, as its analytics name it). */
data class GlanceSwipeUpNudge(val glanceId: String?, val action: String? = null)
