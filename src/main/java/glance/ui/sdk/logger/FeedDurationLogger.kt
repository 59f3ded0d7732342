package glance.ui.sdk.logger

import glance.internal.sdk.commons.Logger

/** Logs the time the user spent on a feed, with where they came from. */
class FeedDurationLogger {
    fun logTimeSpent(durationMillis: Long, source: String, sessionId: String?, hasDeepLink: Boolean) =
        Logger.debug("feed time spent %d ms (source %s, session %s, deep link %b)", durationMillis, source, sessionId, hasDeepLink)
}
