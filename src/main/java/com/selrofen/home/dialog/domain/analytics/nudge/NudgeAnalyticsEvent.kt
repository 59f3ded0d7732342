package com.selrofen.home.dialog.domain.analytics.nudge

/** An event of a nudge sheet drawn by its renderer (type 6): the user's interaction, by the control's id. */
sealed interface NudgeAnalyticsEvent {
    data class Interaction(val clickedId: String) : NudgeAnalyticsEvent
}

/** Where a renderer-drawn nudge's events go. */
fun interface NudgeAnalyticsTracker {
    fun track(event: NudgeAnalyticsEvent)
}
