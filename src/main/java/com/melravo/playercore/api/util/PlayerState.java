package com.melravo.playercore.api.util;

import com.melravo.playercore.utils.PlaybackStatus;

import java.util.List;

/**
 * Player state snapshot used to describe playback status, timing, repeat mode,
 * mute state and speed.
 */
public interface PlayerState {
    PlaybackStatus getStatus();

    long getPosition();

    boolean isBuffering();

    boolean isMuted();

    boolean isLive();

    boolean isSeekable();

    float getSpeed();

    /**
     * Repeat mode is a plain int with no range enforced here.
     */
    int getRepeatMode();

    boolean isReady();

    boolean isEnded();

    /**
     * reset is the only mutator here; every other member reads the snapshot.
     */
    void reset();

    List<Long> getOffsets();

    List<String> getLabels();

    AdaptiveControlParams getTrackInfo();

    int getIndex();
}
