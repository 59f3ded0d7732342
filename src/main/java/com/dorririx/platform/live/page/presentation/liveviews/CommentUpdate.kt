package com.dorririx.platform.live.page.presentation.liveviews

import com.dorririx.common.live2.rtmmodel.RtmMessage

/**
 * What a replay shows at [position] (ms from the stream's start): the [comments] sent up to it, whether it came from a
 * seek and whether that position's segment is the last one loaded.
 */
data class CommentUpdate(
    val position: Long,
    val seek: Boolean,
    val positionLoaded: Boolean,
    val comments: List<RtmMessage>?
)
