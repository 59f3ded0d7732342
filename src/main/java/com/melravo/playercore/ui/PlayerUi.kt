/*
 * Draws one player item in Compose and turns the player's callbacks into page state. The page
 * supplies the player, item, focus and output flows through composition locals. PlayerUi sets the
 * item up when it changes, stops the player when it leaves, and resumes or pauses on focus
 * changes, forwarding progress only while in focus. UiListener maps callbacks to PlaybackState
 * emissions and to logged events such as first frame, errors, track quality and loops.
 */
package com.melravo.playercore.ui

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Format
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.source.MediaSource
import com.melravo.playercore.api.PlayerEventSource
import com.melravo.playercore.api.adaptive.AdaptivePlayer
import com.melravo.playercore.api.adaptive.AdaptiveSettings
import com.melravo.playercore.listener.PlayerListener
import com.melravo.playercore.logging.FirstFrameEvent
import com.melravo.playercore.logging.LogEvent
import com.melravo.playercore.logging.LoopEvent
import com.melravo.playercore.logging.MediaInfoEvent
import com.melravo.playercore.logging.PlaybackErrorEvent
import com.melravo.playercore.model.PlaybackProgress
import com.melravo.playercore.model.PlaybackState
import com.melravo.playercore.model.VideoSpec
import kotlinx.coroutines.flow.MutableSharedFlow

/** What a page hands its PlayerUi: the player, its item, the page's focus, and where progress, states and events go. */
val LocalMediaController = staticCompositionLocalOf<AdaptivePlayer?> { null }
/**
 * Null makes PlayerUi compose nothing, as a missing player does.
 */
val LocalVideoSpec = staticCompositionLocalOf<VideoSpec?> { null }
/**
 * Not static, so a focus change recomposes only the readers of this local.
 */
val LocalFocusState = compositionLocalOf<FocusState> { FocusState.Unknown.INSTANCE }
val LocalUiProgress = staticCompositionLocalOf<MutableSharedFlow<PlaybackProgress>?> { null }
val LocalPlaybackState = staticCompositionLocalOf<MutableSharedFlow<PlaybackState>?> { null }
/**
 * Null means the item is never set up on the player and no events are reported.
 */
val LocalPlayerEventSource = staticCompositionLocalOf<PlayerEventSource?> { null }
/**
 * Null makes the media_source event report cached=false.
 */
val LocalMediaLoader = staticCompositionLocalOf<PlayerItemSource<*>?> { null }

/**
 * The player's view: its item is set up on the player with a listener that reports the player's states and
 * events, the video draws on a TextureView's surface, it plays while the page is in focus (sending its
 * progress) and pauses out of it; leaving the screen stops it.
 */
@Composable
fun PlayerUi() {
    val player = LocalMediaController.current ?: return
    val spec = LocalVideoSpec.current ?: return
    val focus = LocalFocusState.current
    val progress = LocalUiProgress.current
    val states = LocalPlaybackState.current
    val events = LocalPlayerEventSource.current
    val source = LocalMediaLoader.current
    // Keyed on the item, so a new item gets a fresh listener with its loop flag reset.
    val listener = remember(spec) { UiListener(states, events) }
    // On an item change, the old effect's onDispose stops the player before the new item is set
    // up.
    DisposableEffect(spec) {
        events?.let {
            player.setup(spec, listener, AdaptiveSettings(), it)
            // cached is false when the item has no URL or no source is provided.
            it.reportEvent(LogEvent("media_source", mapOf("cached" to (spec.mediaUrl?.let { url -> source?.isCached(url) } ?: false).toString())))
        }
        onDispose { player.stop() }
    }
    // A focus change cancels the running collection, so progress is forwarded only while the page
    // is focused or resumed.
    LaunchedEffect(focus) {
        when (focus) {
            is FocusState.Focus, is FocusState.Resume -> {
                player.resumePlayback()
                player.observeEvents().collect { progress?.emit(it) }
            }
            is FocusState.OutOfFocus, is FocusState.Pause -> player.pausePlayback()
            else -> Unit
        }
    }
    AndroidView(factory = { context ->
        TextureView(context).apply {
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                // The player gets a surface only once the texture exists, not when the view is
                // created.
                override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) = player.setSurface(Surface(texture))
                override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) = Unit
                override fun onSurfaceTextureDestroyed(texture: SurfaceTexture) = true
                override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit
            }
        }
    }, Modifier.fillMaxSize())
}

/** Turns the player's callbacks into the page's playback states and the player's events. */
private class UiListener(
    private val states: MutableSharedFlow<PlaybackState>?,
    private val events: PlayerEventSource?,
) : PlayerListener {
    /**
     * The first media item transition only marks the start; each later one is reported as a loop.
     */
    private var itemStarted = false
    /**
     * tryEmit never suspends; when the flow has no room, the state is dropped.
     */
    override fun onBuffering() { states?.tryEmit(PlaybackState.Buffering) }
    override fun onEnded() { states?.tryEmit(PlaybackState.Ended) }
    override fun onEvent(playerEvent: Player.Events) {
        // Both checks run, so one batch of events can yield both a Seek state and a loop event.
        if (playerEvent.contains(Player.EVENT_POSITION_DISCONTINUITY)) states?.tryEmit(PlaybackState.Seek)
        if (playerEvent.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)) {
            if (itemStarted) events?.reportEvent(LoopEvent()) else itemStarted = true
        }
    }
    override fun onIdle() = Unit
    override fun onLoadingChanged(isLoading: Boolean) = Unit
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {
        // Only a drop of playWhenReady is reported; Ready comes from onPrepared instead.
        if (!playWhenReady) states?.tryEmit(PlaybackState.Paused)
    }
    override fun onPlayerError(error: ExoPlaybackException) {
        states?.tryEmit(PlaybackState.Error)
        events?.reportEvent(PlaybackErrorEvent(error))
    }
    override fun onPositionChanged(positionMillis: Long) = Unit
    override fun onPrepared() { states?.tryEmit(PlaybackState.Ready) }
    override fun onRenderedFirstFrame() { events?.reportEvent(FirstFrameEvent()) }
    override fun onRepeatModeChanged(repeatMode: Int) = Unit
    override fun onStopped() { states?.tryEmit(PlaybackState.Paused) }
    override fun onTrackInfo(id: Long?, label: String?, width: Int?, frameRate: Float?, mimeType: String?) {
        // The label is the width plus p: a width of 1280 gives 1280p, and a null width logs an
        // empty quality.
        events?.reportEvent(MediaInfoEvent(MediaInfoEvent.MediaInfo(width?.let { "${it}p" })))
    }
    override fun onTracksChanged(queue: List<Format>, groups: MediaSource.MediaPeriodId?, listener: Tracks) = Unit
}
