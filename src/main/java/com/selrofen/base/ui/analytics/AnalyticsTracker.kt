package com.selrofen.base.ui.analytics

/**
 * A tab's analytics state as UserViewModel keeps it: the session its events belong to and the source the tab was
 * entered from (the game tab's visit events read both).
 */
class AnalyticsTracker(val sessionId: Long) {
    var eventSource: String? = null
}
