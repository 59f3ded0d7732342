/*
 * Holds a single lazily built ExoPlayer and a list of forwarding listeners, so listeners added
 * before the player exists are attached when it is built. selectTrack gives the item to the track
 * selector and then replaces the player's item. addListener adapts Media3 callbacks to
 * PlayerListener. destroy releases everything and returns to the unbuilt state. The latest Tracks
 * are mirrored in a StateFlow for observers.
 */
package com.melravo.playercore.adaptive

import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.melravo.playercore.api.adaptive.AdaptiveController
import com.melravo.playercore.api.adaptive.AdaptiveSettings
import com.melravo.playercore.api.util.AbstractPlayerHelper
import com.melravo.playercore.api.util.PlayerLogger
import com.melravo.playercore.api.util.PlayerState
import com.melravo.playercore.cronet.CustomDataSourceProvider
import com.melravo.playercore.custom.NetworkTransferListener
import com.melravo.playercore.listener.PlayerListener
import com.melravo.playercore.model.VideoSpec
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Owns the one ExoPlayer the controllers drive (built on first use), loads items into it and
 * forwards its events to the listeners.
 */
class PlayerManagerImpl(
    private val exoPlayerFactory: ExoPlayerFactory,
    private val trackSelector: AbstractPlayerHelper,
    private val customDataSourceProvider: CustomDataSourceProvider,
    private val networkTransferListener: NetworkTransferListener,
    private val videoPlayerConfigProvider: PlayerState,
    private val analytics: AnalyticsListener?,
    private val logger: PlayerLogger?,
) : AdaptiveController {
    /**
     * Null until the player getter first runs, and null again after destroy.
     */
    private var exoPlayer: ExoPlayer? = null
    private val tracks = MutableStateFlow(Tracks.EMPTY)
    /**
     * Every forwarding listener added since the last destroy; they are replayed onto each newly
     * built player.
     */
    private val listeners = mutableListOf<Player.Listener>()

    /**
     * A read with no player builds one through the factory, using a fresh upstream data source
     * factory.
     */
    val player: ExoPlayer
        get() = exoPlayer ?: exoPlayerFactory
            .create(customDataSourceProvider.getDataSourceFactory(networkTransferListener))
            .also { created ->
                exoPlayer = created
                analytics?.let { created.addAnalyticsListener(it) }
                // This internal listener feeds observeTracks. It is not in listeners, so it is
                // attached once per built player and is not replayed.
                created.addListener(object : Player.Listener {
                    override fun onTracksChanged(tracks: Tracks) {
                        this@PlayerManagerImpl.tracks.value = tracks
                    }
                })
                // Forwarders registered before the build are attached here; those added later
                // attach directly in addListener.
                listeners.forEach { created.addListener(it) }
            }

    override fun selectTrack(anchorTime: VideoSpec, availability: AdaptiveSettings): Int {
        // With no URL, nothing is loaded, the player is untouched and -1 is returned.
        val url = anchorTime.mediaUrl ?: return -1
        trackSelector.setMediaItems(listOf(MediaItem.fromUri(url)), anchorTime)
        // setMediaItem replaces the playlist and starts at startPositionMs. It does not prepare
        // the player; prepare is a separate call.
        player.setMediaItem(MediaItem.Builder().setUri(url).setMediaId(anchorTime.mediaId).build(), availability.startPositionMs)
        // With loopVideo set, the single item repeats forever, so STATE_ENDED is not reached.
        player.repeatMode = if (anchorTime.loopVideo) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        logger?.logDebug("load", url)
        // Only one item is ever set, so this is 0.
        return player.currentMediaItemIndex
    }

    override fun addListener(vListener: PlayerListener) {
        val forward = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) = vListener.onEvent(events)

            // Any state other than buffering, ready or ended (in practice STATE_IDLE) goes to
            // onIdle.
            override fun onPlaybackStateChanged(playbackState: Int) = when (playbackState) {
                Player.STATE_BUFFERING -> vListener.onBuffering()
                Player.STATE_READY -> vListener.onPrepared()
                Player.STATE_ENDED -> vListener.onEnded()
                else -> vListener.onIdle()
            }

            override fun onPlayerError(error: PlaybackException) {
                // Only ExoPlaybackException reaches the listener; other PlaybackException types
                // get no callback here.
                if (error is ExoPlaybackException) vListener.onPlayerError(error)
            }

            override fun onIsLoadingChanged(isLoading: Boolean) = vListener.onLoadingChanged(isLoading)

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) =
                vListener.onPlayWhenReadyChanged(playWhenReady)

            override fun onRenderedFirstFrame() = vListener.onRenderedFirstFrame()

            override fun onRepeatModeChanged(repeatMode: Int) = vListener.onRepeatModeChanged(repeatMode)

            override fun onTracksChanged(tracks: Tracks) {
                val formats = mutableListOf<Format>()
                // Gathers the format of every selected track across all groups (video, audio,
                // text, and so on), in group order.
                tracks.groups.forEach { group -> for (i in 0 until group.length) if (group.isTrackSelected(i)) formats += group.getTrackFormat(i) }
                // onTrackInfo reports only the first selected format, which depends on group
                // order, and is skipped when nothing is selected. Its bitrate may be
                // Format.NO_VALUE (-1).
                formats.firstOrNull()?.let { vListener.onTrackInfo(it.bitrate.toLong(), it.id, it.width, it.frameRate, it.sampleMimeType) }
                vListener.onTracksChanged(formats, null, tracks)
            }
        }
        // The forwarder is stored for later builds and attached now if a player already exists.
        // Adding the same PlayerListener twice forwards each event twice.
        listeners += forward
        exoPlayer?.addListener(forward)
    }

    override fun destroy() {
        // The player is released and dropped, the listener list is emptied and the tracks are
        // reset, so the next player access builds a new player with no forwarders.
        exoPlayer?.release()
        exoPlayer = null
        listeners.clear()
        tracks.value = Tracks.EMPTY
    }

    override fun observeTracks(): StateFlow<Tracks> = tracks.asStateFlow()

    override fun setAdaptiveEnabled(enabled: Boolean) {
        // Disabling adaptation forces the lowest bitrate; enabling it lifts that while keeping all
        // other current parameters.
        trackSelector.setParameters(trackSelector.buildUponParameters().setForceLowestBitrate(!enabled))
    }
}
