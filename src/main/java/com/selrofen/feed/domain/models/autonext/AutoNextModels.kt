package com.selrofen.feed.domain.models.autonext

/** What the feed tells the auto-next nudge: the next item's nudge, or a reset. */
sealed class AutoNextConstants {
    data class NudgeUpdate(val index: Int, val isEligible: Boolean, val isFullscreen: Boolean, val nextTitle: String?) : AutoNextConstants()
    data object NudgeReset : AutoNextConstants()
}

/** An auto-next step of the feed: the item it concerns and what happened. */
data class AutoNextEvent(val index: Int, val type: AutoNextEventType)

/** Where auto-next stands: the item it runs on (-1 none) and whether it is cancelled. */
data class AutoNextState(val index: Int = -1, val glanceId: String? = null, val cancelReason: CancelReason? = null)
