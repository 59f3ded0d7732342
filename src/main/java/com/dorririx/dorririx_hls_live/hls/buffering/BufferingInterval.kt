package com.dorririx.dorririx_hls_live.hls.buffering

/** One stall: its start after the first stall, its end after the first stall, and its length (ms). */
data class BufferingInterval(val startOffsetMs: Long, val elapsedMs: Long, val durationMs: Long)
