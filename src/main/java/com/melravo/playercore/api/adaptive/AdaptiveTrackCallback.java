package com.melravo.playercore.api.adaptive;

import androidx.media3.common.w;
import androidx.media3.exoplayer.source.x;

import java.util.ArrayList;

/**
 * Callback to observe track updates.
 */
public interface AdaptiveTrackCallback {
    /**
     * The list is a raw ArrayList, so its element type is unchecked.
     */
    void onTracksChanged(ArrayList list, x.b source, w info);
}
