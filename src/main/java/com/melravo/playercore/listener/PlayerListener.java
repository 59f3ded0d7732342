/*
 * Declares the callbacks used to report a player's lifecycle states, flag and repeat-mode changes,
 * position updates, errors, first-frame rendering, raw player events and track details. Track
 * details come in two shapes.
 */
package com.melravo.playercore.listener;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.source.MediaSource;


import java.util.List;

public interface PlayerListener {
    void onBuffering();

    void onEnded();

    void onEvent(Player.Events playerEvent);

    void onIdle();

    void onLoadingChanged(boolean isLoading);

    void onPlayWhenReadyChanged(boolean playWhenReady);

    void onPlayerError(ExoPlaybackException error);

    void onPositionChanged(long positionMillis);

    void onPrepared();

    void onRenderedFirstFrame();

    void onRepeatModeChanged(int repeatMode);

    void onStopped();

    /**
     * The boxed parameters let any single value be absent (null) without dropping the other
     * details of the track.
     */
    void onTrackInfo(Long id, String label, Integer width, Float frameRate, String mimeType);

    /**
     * Formats arrive as a List, paired with the media period and the tracks.
     */
    void onTracksChanged(List<Format> queue, MediaSource.MediaPeriodId groups, Tracks listener);
}
