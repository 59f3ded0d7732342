package com.selrofen.feed.presentation.widgets

import com.melravo.playercore.model.PlaybackProgress

/**
 * This suspending function acts as an identity mapping for [PlaybackProgress] objects
 * combined with a boolean flag. It passes through the progress data without
 * modification.
 *
 * @param flag A boolean flag, unused in this implementation but part of the signature.
 * @param progress The [PlaybackProgress] object representing the current playback state.
 * @return The unmodified [PlaybackProgress] object.
 */
internal suspend fun passThroughProgress(flag: Boolean, progress: PlaybackProgress): PlaybackProgress {
    // The result depends only on progress. Flag has no effect, and the same instance comes back.
    return progress
}
