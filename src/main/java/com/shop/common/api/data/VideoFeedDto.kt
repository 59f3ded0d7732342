package com.shop.common.api.data

import kotlinx.serialization.Serializable

/** A video: its stream URL and its kind (`m3u8` for HLS, else a progressive file). */
@Serializable
data class VideoMedia(val url: String? = null, val extension: String? = null)

/** One page of the video feed: a full-screen video with its product. */
@Serializable
data class VideoFeedItem(val media: VideoMedia? = null, val product: Product? = null)

/** A page of the vertical video feed (`/shoptab/videoFeed`) and the next page's key (none after the last). */
@Serializable
data class VideoFeedDto(val items: List<VideoFeedItem> = emptyList(), val nextPaginationKey: Long? = null)
