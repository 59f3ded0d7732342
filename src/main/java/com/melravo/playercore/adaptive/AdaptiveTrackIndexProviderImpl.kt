/*
 * Answers the start-index question by asking the track size estimator, and uses 0, the first
 * format, whenever the estimator gives no answer.
 */
package com.melravo.playercore.adaptive

import androidx.media3.common.Format
import com.melravo.playercore.adaptive.caching.TrackSizeEstimator
import com.melravo.playercore.api.util.AbstractPlayerHelper
import com.melravo.playercore.api.util.PlayerLogger
import com.melravo.playercore.utils.PlaybackStatus

class AdaptiveTrackIndexProviderImpl(
    private val customTrackSelector: AbstractPlayerHelper,
    private val bandwidthTrackSelector: TrackSizeEstimator,
    private val logger: PlayerLogger?,
) : AdaptiveTrackIndexProvider {
    /**
     * A null estimate becomes 0. BandwidthTrackSelectorImpl returns null for an empty list, so
     * that case also yields 0, and callers must not index an empty list with the result.
     */
    override fun getStartIndex(url: String?, formats: List<Format>, status: PlaybackStatus?): Int =
        bandwidthTrackSelector.estimateSize(url, formats, status) ?: 0
}
