package glance.internal.content.sdk.nudge.upgrade

/** Whether a session counts for the global nudge's session rule, as the feature value stores it. */
enum class SessionMode(val type: Int) { INVALID(0), VALID(1) }
