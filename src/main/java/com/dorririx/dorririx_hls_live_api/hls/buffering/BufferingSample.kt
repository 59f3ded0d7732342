package com.dorririx.dorririx_hls_live_api.hls.buffering

/** One stall of a stream: when it began after the first stall, when it ended, and how long it took. */
data class BufferingSample(
    val startOffsetMs: Long,
    val elapsedMs: Long,
    val durationMs: Long,
    val resolution: String?,
    val bandwidth: Long,
    val totalBufferTime: Long,
    val url: String?,
    val isLive: Boolean
)
