/*
 * Declares an adaptive-streaming controller that picks a track index from a VideoSpec and
 * AdaptiveSettings, registers listeners, toggles adaptation and exposes Tracks as state.
 */
package com.melravo.playercore.api.adaptive;

import androidx.media3.common.Tracks;
import com.melravo.playercore.listener.PlayerListener;
import com.melravo.playercore.model.VideoSpec;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Controller for adaptive streaming.
 */
public interface AdaptiveController {
    int selectTrack(
            VideoSpec anchorTime,
            AdaptiveSettings availability
    );

    void addListener(
            PlayerListener vListener
    );

    void destroy();

    StateFlow<Tracks> observeTracks();

    void setAdaptiveEnabled(boolean enabled);
}
