/*
 * Declares one callback that receives a raw list, a MediaPeriodId and Tracks when tracks change.
 */
package com.melravo.playercore.api.adaptive;

import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;

/**
 * Callback to observe track updates.
 */
public interface AdaptiveTrackCallback {
    void onTracksChanged(ArrayList list, MediaSource.MediaPeriodId source, Tracks info);
}
