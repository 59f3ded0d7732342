package com.shop.common.api.parser

import com.shop.common.api.data.VideoFeedDto

/** Reads the video feed's body. */
fun interface VideoFeedParser {
    fun parse(data: String): VideoFeedDto
}
