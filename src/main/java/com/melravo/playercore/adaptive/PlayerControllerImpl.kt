/*
 * Drives playback through the PlayerManagerImpl behind AdaptiveController. setup wires up a
 * listener and an event source and loads the first item; loadItem swaps items and prepares; the
 * other methods map straight onto the ExoPlayer. The audio state lives in one StateFlow, which
 * sets the player's volume and is exposed to observers. setup must run before loadItem for
 * loadItem's events to be reported, because the event source is stored only in setup.
 */
package com.melravo.playercore.adaptive

import android.view.Surface
import androidx.media3.exoplayer.ExoPlayer
import com.melravo.playercore.api.PlayerEventSource
import com.melravo.playercore.api.adaptive.AdaptiveController
import com.melravo.playercore.api.adaptive.AdaptivePlayer
import com.melravo.playercore.api.adaptive.AdaptiveSettings
import com.melravo.playercore.api.caching.CacheRepository
import com.melravo.playercore.api.util.AbstractPlayerHelper
import com.melravo.playercore.api.util.PlayerLogger
import com.melravo.playercore.api.util.PlayerState
import com.melravo.playercore.listener.PlayerListener
import com.melravo.playercore.logging.LogEvent
import com.melravo.playercore.logging.LogLevel
import com.melravo.playercore.model.PlaybackProgress
import com.melravo.playercore.model.VideoSpec
import com.melravo.playercore.utils.CronetNetworkUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

/**
 * Plays one item at a time on the shared player of [AdaptiveController]. Audio starts as the
 * config's silent mode says (getSpeed() is the start volume).
 */
class PlayerControllerImpl(
    private val feedCachingManager: CacheRepository,
    private val indexProvider: AdaptiveTrackIndexProvider,
    private val bandwidthMeterProvider: BandwidthMeterProvider,
    private val videoPlayerConfigProvider: PlayerState,
    private val playerManager: AdaptiveController,
    private val logger: PlayerLogger?,
    private val cronetNetworkUtils: CronetNetworkUtils,
    private val customTrackSelector: AbstractPlayerHelper,
) : AdaptivePlayer {
    /**
     * Any positive start value means sound on, so 0 or a negative value begins muted. Every later
     * volume change also goes through this flow.
     */
    private val audioOn = MutableStateFlow(videoPlayerConfigProvider.getSpeed() > 0f)
    private var eventSource: PlayerEventSource? = null
    private var current: VideoSpec? = null

    /**
     * The cast only succeeds when the controller is a PlayerManagerImpl; any other
     * AdaptiveController throws ClassCastException. Reading player builds the ExoPlayer on first
     * access.
     */
    override fun getPlayer(): ExoPlayer = (playerManager as PlayerManagerImpl).player

    /**
     * The order matters. The listener is added and the height bounds applied before the item is
     * loaded, so the listener sees the load's events, and the volume is set afterwards to match
     * audioOn. Calling setup twice adds the listener twice.
     */
    override fun setup(vidItem: VideoSpec, player: PlayerListener, logLevel: AdaptiveSettings, eventSource: PlayerEventSource) {
        this.eventSource = eventSource
        current = vidItem
        playerManager.addListener(player)
        (customTrackSelector as? CustomTrackSelectorImpl)?.onItemChanged(vidItem)
        playerManager.selectTrack(vidItem, logLevel)
        getPlayer().volume = if (audioOn.value) 1f else 0f
        // The cached flag is checked against the media URL at setup time, so the event records
        // whether prefetching had already reached this item.
        eventSource.reportEvent(LogEvent("setup", mapOf("mediaId" to vidItem.mediaId, "cached" to isCached(vidItem).toString())))
    }

    override fun loadItem(item: VideoSpec, lastProgress: LogLevel) {
        // Events from lastProgress are dropped when setup has not yet stored an event source.
        lastProgress.onLoad(item)?.let { eventSource?.reportEvent(it) }
        current = item
        // Unlike setup, this path does not tell the track selector about the new item, so the
        // height bounds applied at setup stay in force. Default AdaptiveSettings are used here.
        playerManager.selectTrack(item, AdaptiveSettings())
        prepare()
    }

    private fun isCached(item: VideoSpec) = item.mediaUrl?.let { feedCachingManager.isCached(it) } ?: false

    override fun prepare() = getPlayer().prepare()

    override fun pausePlayback() {
        getPlayer().playWhenReady = false
    }

    override fun resumePlayback() {
        getPlayer().playWhenReady = true
    }

    override fun stop() = getPlayer().stop()

    override fun isPlaying(): Boolean = getPlayer().isPlaying

    override fun setMuted(muted: Boolean) {
        // The flow is updated first, so observers stay in step with the volume given to the
        // player.
        audioOn.value = !muted
        getPlayer().volume = if (muted) 0f else 1f
    }

    override fun observeState(): StateFlow<Boolean> = audioOn.asStateFlow()

    /**
     * This is a cold flow, so each collector runs its own loop. The loop reads position and
     * duration every 500 ms until its coroutine is cancelled. Duration is C.TIME_UNSET until it is
     * known. Because each pass calls getPlayer(), collecting after release builds a new player.
     */
    override fun observeEvents(): Flow<PlaybackProgress> = flow {
        while (true) {
            val player = getPlayer()
            emit(PlaybackProgress(player.currentPosition, player.duration))
            delay(PROGRESS_INTERVAL_MS)
        }
    }

    /**
     * Returns a new flow on each call. For non-live playback the last progress is replayed to new
     * collectors; live playback replays nothing.
     */
    override fun createPlayerFlow(isLive: Boolean): MutableSharedFlow<PlaybackProgress> =
        MutableSharedFlow(replay = if (isLive) 0 else 1)

    override fun reset() {
        // Clears the media items but keeps the player and its listeners; release is what tears
        // those down.
        getPlayer().clearMediaItems()
        current = null
    }

    override fun setSurface(surface: Surface) = getPlayer().setVideoSurface(surface)

    /**
     * Destroys the shared player for every user of the manager. A later getPlayer() builds a fresh
     * one without any previously added listeners.
     */
    override fun release() = playerManager.destroy()

    private companion object {
        const val PROGRESS_INTERVAL_MS = 500L
    }
}
