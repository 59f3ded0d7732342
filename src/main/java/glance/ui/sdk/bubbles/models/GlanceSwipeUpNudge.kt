package glance.ui.sdk.bubbles.models

/** The swipe-up nudge to show on a glance's page. */
data class GlanceSwipeUpNudge(val glanceId: String?)
