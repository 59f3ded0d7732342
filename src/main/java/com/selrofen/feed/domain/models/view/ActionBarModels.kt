package com.selrofen.feed.domain.models.view

/** What the user does on the feed's action bar. */
sealed class ActionBarAction {
    data class HideCta(val glanceId: String) : ActionBarAction()
    data class Feedback(val glanceId: String, val positive: Boolean) : ActionBarAction()
}

/** What the action bar reports back to the feed. */
data class ActionBarEvent(val glanceId: String?, val state: ActionBarRequestState?)

/** A sponsored item of the feed. */
data class FeedAdItem(val glanceId: String)

/** A sponsored overlay shown over a glance. */
data class OverlayAdItem(val glanceId: String)
