package com.dorririx.libVideoPlayerImp.hls

import android.content.Context
import androidx.compose.animation.core.b_2
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.dorririx.libVideoPlayerApi.hls.HlsPlayerManager
import com.dorririx.libVideoPlayerImp.custom.HlsLoadErrorPolicy
import com.dorririx.libVideoPlayerImp.custom.HlsPlayerConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * Implementation of HlsPlayerManager using ExoPlayer.
 *
 * Maintains a map of video player IDs to ExoPlayer instances.
 * Handles playback state and muted state across all managed players.
 */
class HlsPlayerManagerImpl(
    private val context: Context,
    private val config: HlsPlayerConfig
) : HlsPlayerManager {

    /**
     * Map of video player ID to ExoPlayer instance.
     */
    val videoPlayerMap: ConcurrentHashMap<String, ExoPlayer> by lazy {
        ConcurrentHashMap<String, ExoPlayer>()
    }

    /**
     * Current muted state.
     */
    private var muted: Boolean = false


    /**
     * Returns the cached player for videoId if one exists. hlsUrl is only read when a new player
     * is built, so a different URL for a known id is ignored.
     */
    override fun getOrCreatePlayer(videoId: String, hlsUrl: String): ExoPlayer {
        var player = videoPlayerMap[videoId]

        // Each new player gets its own data source, load control and bandwidth meter. It starts
        // playing at once with about 1s buffered ahead at most, because min and max buffer are
        // equal.
        if (player == null) {
            // Create HLS media source factory with custom load error handling
            val hlsMediaSourceFactory = HlsMediaSource.Factory(DefaultDataSource.Factory(context))
                .setLoadErrorHandlingPolicy(
                    HlsLoadErrorPolicy(
                        context
                    )
                )

            // Create load control for buffer configuration
            // Buffer durations: minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs
            val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    1000,   // minBufferMs: 1s minimum buffer
                    1000,   // maxBufferMs: 1s maximum buffer
                    500,   // bufferForPlaybackMs: 500ms before playing
                    500    // bufferForPlaybackAfterRebufferMs: 500ms after rebuffer
                )
                .build()

            // Create bandwidth meter with custom initial bitrate estimates from config
            val defaultBandwidthMeter = DefaultBandwidthMeter.Builder(context).apply {
                // The estimates array must hold at least six entries in the order Wi-Fi, 2G, 3G,
                // 4G, 5G NSA, 5G SA. Ethernet reuses the Wi-Fi value at index 0. With a null array
                // the meter's defaults stay.
                config.getInitialBitrateEstimates()?.let { estimates ->
                    setInitialBitrateEstimate(C.NETWORK_TYPE_WIFI, estimates[0])
                    setInitialBitrateEstimate(C.NETWORK_TYPE_2G, estimates[1])
                    setInitialBitrateEstimate(C.NETWORK_TYPE_3G, estimates[2])
                    setInitialBitrateEstimate(C.NETWORK_TYPE_4G, estimates[3])
                    setInitialBitrateEstimate(C.NETWORK_TYPE_5G_NSA, estimates[4])
                    setInitialBitrateEstimate(C.NETWORK_TYPE_5G_SA, estimates[5])
                    setInitialBitrateEstimate(C.NETWORK_TYPE_ETHERNET, estimates[0])
                }
            }.build()

            // Build ExoPlayer with custom configuration
            player = b_2.m0(context, hlsMediaSourceFactory, loadControl, defaultBandwidthMeter, config)

            player.repeatMode = Player.REPEAT_MODE_OFF
            player.setMediaItem(
                MediaItem.Builder()
                    .setUri(hlsUrl)
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .build()
            )
            // Prepare before seeking and playing, so playback starts from the window's default
            // position.
            player.prepare()
            player.seekToDefaultPosition()
            player.play()

            // Add to map
            videoPlayerMap[videoId] = player
        }

        // Update muted state
        player.volume =
            if (muted) 0f else 1f

        // The volume above is applied to cached players too, so a reused player always matches the
        // current mute state.
        return player
    }

    /**
     * Removes and releases the ExoPlayer instance for given video ID.
     */
    override fun removePlayer(videoId: String?) {
        // A null id is a no-op.
        if (videoId == null) return

        // The player is released before its entry is dropped. An unknown id does nothing.
        videoPlayerMap[videoId]?.release()
        videoPlayerMap.remove(videoId)
    }

    /**
     * Updates muted state for all managed players.
     */
    override fun setMuted(muted: Boolean) {
        // The flag is stored so players created later start with the same volume.
        this.muted = muted
        videoPlayerMap.values.forEach { player ->
            player?.volume = if (muted) 0f else 1f
        }
    }

    /**
     * Releases all players and clears the map.
     */
    override fun releaseAll() {
        // Every player is released before the map is cleared. The manager stays usable afterwards.
        videoPlayerMap.keys.forEach { videoId ->
            videoPlayerMap[videoId]?.release()
        }
        videoPlayerMap.clear()
    }
}
