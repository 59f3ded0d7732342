/*
 * Returns an index into the given track list by ordering the indices by bitrate. A status passed
 * in takes precedence over the configured one.
 */
package com.melravo.playercore.adaptive.caching

import androidx.media3.common.Format
import com.melravo.playercore.adaptive.BandwidthMeterProvider
import com.melravo.playercore.api.DownloadController
import com.melravo.playercore.api.util.PlayerLogger
import com.melravo.playercore.api.util.PlayerState
import com.melravo.playercore.cronet.CronetProvider
import com.melravo.playercore.utils.CronetNetworkUtils
import com.melravo.playercore.utils.PlaybackStatus

/**
 * Picks the index of the track to start (or cache) with: the start quality's end of the list for
 * LOW/HIGH, else the best track whose bitrate the measured bandwidth carries.
 */
class BandwidthTrackSelectorImpl(
    private val videoPlayerConfigProvider: PlayerState,
    private val cronetProvider: CronetProvider,
    private val bandwidthMeterProvider: BandwidthMeterProvider,
    private val logger: PlayerLogger?,
    private val downloadDataHolder: DownloadController,
    private val cronetNetworkUtils: CronetNetworkUtils,
) : TrackSizeEstimator {
    override fun estimateSize(url: String?, tracks: List<Format>, status: PlaybackStatus?): Int? {
        if (tracks.isEmpty()) return null
        // Indices are sorted rather than formats, so the result points into the caller's original
        // list. Equal bitrates keep their input order.
        val byBitrate = tracks.indices.sortedBy { tracks[it].bitrate }
        val index = when (status ?: videoPlayerConfigProvider.getStatus()) {
            PlaybackStatus.LOW -> byBitrate.first()
            PlaybackStatus.HIGH -> byBitrate.last()
            else -> {
                val bandwidth = bandwidthMeterProvider.bitrateEstimate()
                // A track fits when its bitrate is positive and at most the estimate. For example,
                // bitrates [800k, 200k, 1.5M] with a 1M estimate sort to [1, 0, 2], and index 0 is
                // picked. If no track fits, the first in sorted order is used, which is an
                // unknown-bitrate (-1) track if there is one.
                byBitrate.lastOrNull { tracks[it].bitrate in 1..bandwidth } ?: byBitrate.first()
            }
        }
        logger?.logDebug("estimate", "$url -> $index")
        return index
    }
}
