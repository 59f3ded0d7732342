package glance.ui.sdk.navigation

/** Whether the current highlights session's start and end were logged, so each is logged once. */
class GlanceSessionTracker {
    private var started = false
    private var ended = false

    fun isHighlightsSessionStarted() = started
    fun setHighlightsSessionStarted(value: Boolean) { started = value }
    fun isHighlightsSessionEnded() = ended
    fun setHighlightsSessionEnded(value: Boolean) { ended = value }

    /** A new session may start and end again. */
    fun resetHighlightsSession() {
        started = false
        ended = false
    }
}
