package glance.ui.sdk.utils

/** The highlights' mute nudge: not yet shown, or running on the current glance. */
enum class MuteNudgeState { START, RUNNING }
