/*
 * Keeps the current item and its media items, and turns video height bounds into track selector
 * parameters. onItemChanged is where this starts: it records the item, reads the configured track
 * info and hands it to applyConfig. applyConfig rebuilds the parameters from the current ones and
 * sets them back, so other parameters stay as they were. setMediaItems only stores state and
 * applies nothing.
 */
package com.melravo.playercore.adaptive

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import com.melravo.playercore.adaptive.caching.TrackSizeEstimator
import com.melravo.playercore.api.util.AbstractPlayerHelper
import com.melravo.playercore.api.util.PlayerState
import com.melravo.playercore.model.VideoSpec

/**
 * The player's track selector, bounded by the config's video heights; decoder fallback as the
 * config says (isMuted() is "enable decoder fallback").
 */
class CustomTrackSelectorImpl(
    context: Context,
    private val videoPlayerConfigProvider: PlayerState,
    private val bandwidthTrackSelector: TrackSizeEstimator,
) : AbstractPlayerHelper(context, AdaptiveTrackSelection.Factory()) {
    var currentItem: VideoSpec? = null
        private set
    var mediaItems: List<MediaItem> = emptyList()
        private set

    override fun setMediaItems(mediaItems: List<MediaItem>, vidItem: VideoSpec) {
        this.mediaItems = mediaItems
        currentItem = vidItem
    }

    override fun applyConfig(abrConfig: AdaptiveConfig) {
        val builder = buildUponParameters()
        // A bound of 0 or less resets that side to unbounded (Int.MAX_VALUE for the max, 0 for the
        // min), so a later config without a bound clears an earlier one. Width is never limited.
        if (abrConfig.maxHeight > 0) builder.setMaxVideoSize(Int.MAX_VALUE, abrConfig.maxHeight)
        else builder.setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE)
        if (abrConfig.minHeight > 0) builder.setMinVideoSize(0, abrConfig.minHeight)
        else builder.setMinVideoSize(0, 0)
        // Mixed-decoder adaptiveness follows the same config flag that ExoPlayerFactory passes to
        // setEnableDecoderFallback.
        builder.setAllowVideoMixedDecoderSupportAdaptiveness(videoPlayerConfigProvider.isMuted())
        setParameters(builder)
    }

    override fun onTracks(list: ArrayList<*>) {}

    override fun onItemChanged(item: VideoSpec) {
        currentItem = item
        // Missing track info counts as 0 for both heights, which means no bounds at all.
        val params = videoPlayerConfigProvider.getTrackInfo()
        applyConfig(AdaptiveConfig(params?.maxHeight ?: 0, params?.minHeight ?: 0))
    }
}
