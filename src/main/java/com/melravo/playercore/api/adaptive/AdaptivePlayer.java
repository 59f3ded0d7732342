package com.melravo.playercore.api.adaptive;

import android.view.Surface;

import androidx.media3.common.n;

import com.melravo.playercore.api.PlayerEventSource;
import com.melravo.playercore.logging.LogLevel;
import com.melravo.playercore.model.PlaybackProgress;
import com.melravo.playercore.model.VideoSpec;
import com.melravo.playercore.ui.VideoPlayViewKt$a;

import kotlinx.coroutines.flow.n1;
import kotlinx.coroutines.flow.v1;

/**
 * Public API for initializing and controlling an ABR player instance.
 */
public interface AdaptivePlayer {
    void pausePlayback();

    void resumePlayback();

    void stop();

    boolean isPlaying();

    kotlinx.coroutines.flow.d<PlaybackProgress> observeEvents();

    n1 createPlayerFlow(boolean isLive);

    /**
     * Boolean state is exposed as its own flow, separate from the progress events from
     * observeEvents.
     */
    v1<Boolean> observeState();


    /**
     * Setup takes the item, view player, settings and event source in one call, rather than
     * through separate setters.
     */
    void setup(
            VideoSpec vidItem,
            VideoPlayViewKt$a player,
            AdaptiveSettings logLevel,
            PlayerEventSource eventSource);

    void setMuted(boolean muted);

    void reset();

    void setSurface(Surface surface);

    void release();

    void prepare();

    n getPlayer();

    /**
     * The second argument is typed LogLevel, whatever its name suggests.
     */
    void loadItem(VideoSpec item, LogLevel lastProgress);
}
