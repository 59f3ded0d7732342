/*
 * Holds fixed buffer timings and the playlist suffix for the HLS player, plus a track selector
 * that is built lazily. The selector is adaptive, using settings from the config, when an ABR list
 * exists, and is the default selector otherwise.
 */
package com.dorririx.dorririx_hls_live.hls.hls

import android.content.Context
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.dorririx.dorririx_hls_live.hls.custom.HlsPlayerConfig
import javax.inject.Inject

class ExoPlayerFactory @Inject constructor(
    val context: Context,
    val hlsPlayerConfig: HlsPlayerConfig
) {

    val minBufferMs = 1500
    val maxBufferMs = 1500
    val bufferForPlaybackMs = 200
    val bufferForPlaybackAfterRebufferMs = 200
    val playlistSuffix = ".m3u8"

    /**
     * lazy yields a Lazy, so callers read trackSelector.value, and the selector is built on first
     * read.
     */
    val trackSelector = lazy {
        // The list needs at least four entries: the first three fill the factory's millisecond
        // duration arguments in order, and the fourth is its bandwidth fraction.
        val abrList = hlsPlayerConfig.abrList()
        if (abrList != null) {
            DefaultTrackSelector(
                context,
                AdaptiveTrackSelection.Factory(abrList[0], abrList[1], abrList[2], abrList[3].toFloat())
            )
        } else {
            DefaultTrackSelector(context)
        }

    }

}
