/*
 * Declares a playback contract whose setup takes a VideoSpec, listener, AdaptiveSettings and event
 * source together, while the other methods load and prepare items, control transport, mute and
 * surface, and expose progress and playing state as flows.
 */
package com.melravo.playercore.api.adaptive;

import android.view.Surface;

import androidx.media3.exoplayer.ExoPlayer;

import com.melravo.playercore.api.PlayerEventSource;
import com.melravo.playercore.logging.LogLevel;
import com.melravo.playercore.model.PlaybackProgress;
import com.melravo.playercore.model.VideoSpec;
import com.melravo.playercore.listener.PlayerListener;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Public API for initializing and controlling an ABR player instance.
 */
public interface AdaptivePlayer {
    void pausePlayback();

    void resumePlayback();

    void stop();

    boolean isPlaying();

    Flow<PlaybackProgress> observeEvents();

    /**
     * Takes a live flag and returns a mutable shared flow that callers can emit PlaybackProgress
     * into.
     */
    MutableSharedFlow<PlaybackProgress> createPlayerFlow(boolean isLive);

    StateFlow<Boolean> observeState();


    void setup(
            VideoSpec vidItem,
            PlayerListener player,
            AdaptiveSettings logLevel,
            PlayerEventSource eventSource);

    void setMuted(boolean muted);

    void reset();

    void setSurface(Surface surface);

    void release();

    void prepare();

    /**
     * Exposes the underlying ExoPlayer directly.
     */
    ExoPlayer getPlayer();

    void loadItem(VideoSpec item, LogLevel lastProgress);
}
