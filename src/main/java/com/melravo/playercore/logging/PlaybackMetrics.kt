/*
 * Holds one playback's measurements in a single mutable record whose fields are updated in place.
 * Most numeric fields start at -1, so an unset value stays distinct from a measured zero.
 */
package com.melravo.playercore.logging

import androidx.media3.common.PlaybackException

/**
 * Not every field defaults to -1: loopCount starts at 0, maxWidth at 720, and cacheState and
 * videoNetworkType at their idle and NOT_FOUND values.
 */
internal data class PlaybackMetrics(
    var videoStartTime: Long = -1,
    var watchTime: Long = -1,
    var playingTime: Long = -1,
    var totalBufferingDuration: Long = -1,
    var totalBufferingCount: Int = -1,
    var error: PlaybackException? = null,
    var maxUpscalePerc: Int = -1,
    var avgUpscalePerc: Int = -1,
    var loopCount: Int = 0,
    var preCachedByte: Long = -1,
    var cacheState: CacheState = CacheState.CacheStateIdle,
    var endPosition: Long = -1,
    var startPosition: Long = -1,
    var startTime: Long = -1,
    var endTime: Long = -1,
    var maxWidth: Long = 720,
    var resolutionArray: ArrayList<Pair<Int, Long>> = ArrayList(),
    var currentPosition: Long = -1,
    var videoNetworkType: VideoNetworkType = VideoNetworkType.NOT_FOUND,
    var firstFrameTs: Long = -1,
)
