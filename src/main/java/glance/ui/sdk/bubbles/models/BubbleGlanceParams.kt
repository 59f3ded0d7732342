package glance.ui.sdk.bubbles.models

/** The glance the feed opens at, where it was peeked from, and its start event's id (the screen's intent). */
data class BubbleGlanceParams(val glanceId: String?, val peekSource: String?, val eventId: Long)
