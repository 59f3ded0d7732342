package glance.ui.sdk.bubbles.models

/** Why a page of the highlights feed is paused or shown again: held by a finger, offline, or for a nudge. */
enum class BubbleDisplayMode {
    Hold,
    Offline,
    NUDGE,
}
