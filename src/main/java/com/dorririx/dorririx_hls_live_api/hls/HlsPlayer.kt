package com.dorririx.dorririx_hls_live_api.hls

import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow

/** The live HLS player that the live pages drive: one ExoPlayer over a list of stream manifests. */
interface HlsPlayer {
    fun setPositionListener(listener: HlsPositionListener?)
    fun setProgressListener(listener: HlsProgressListener?)
    fun seekTo(position: Long)
    fun destroy()
    fun reset()
    fun getVolumeFlow(): MutableStateFlow<Float?>
    fun setVolume(level: Float)
    fun toggleMute(): Boolean
    fun setQuality(index: Int?, label: String?)
    fun play()
    fun pause()
    fun load(url: String?, index: Int?, listener: HlsPlayerCallback, useSei: Boolean): Boolean
    fun addSource(sourceManifest: String?, hlsPlaylistCustomTags: HlsPlaylistTags): Int
    fun getPlayer(): ExoPlayer?
}
