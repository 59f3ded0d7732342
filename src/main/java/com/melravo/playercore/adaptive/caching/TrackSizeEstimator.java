/*
 * Declares one method that maps a URL, a list of formats and a playback status to a boxed Integer
 * size.
 */
package com.melravo.playercore.adaptive.caching;

import androidx.media3.common.Format;

import com.melravo.playercore.utils.PlaybackStatus;

import java.util.List;

public interface TrackSizeEstimator {
    Integer estimateSize(String url, List<Format> tracks, PlaybackStatus status);
}
