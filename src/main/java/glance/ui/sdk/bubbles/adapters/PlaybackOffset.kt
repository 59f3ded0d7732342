package glance.ui.sdk.bubbles.adapters

/** The length of a video page's clip: not known until its first progress in focus (Empty), then Available. */
sealed class PlaybackOffset {
    object Empty : PlaybackOffset()
    data class Available(val duration: Long) : PlaybackOffset()
}
