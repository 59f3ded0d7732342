package com.melravo.playercore.api.caching

import com.melravo.playercore.utils.PlaybackStatus

/**
 * One prefetch: the media URL, how many bytes of it to cache, whether it goes before the queued
 * ones, and the start quality it will play at.
 */
data class CacheRequest(
    val url: String,
    val maxBytes: Long,
    val isPriority: Boolean,
    val startQuality: PlaybackStatus?,
)
