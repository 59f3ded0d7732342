package glance.ui.sdk.bubbles.adapters

/**
 * How long a page of the highlights feed stays up (its bubble's progress): until startTime, the
 * page's start plus its glance's duration, or, offline, over a still image.
 */
sealed class HighlightTiming {
    object Offline : HighlightTiming()

    data class AdapterState(val startTime: Long) : HighlightTiming()
}
