package com.dorririx.dorririx_hls_live.hls.buffering

/** When the current stall and the first stall of a stream began (-1: none), while measuring is on. */
class BufferingClock {
    var isEnabled: Boolean = false
    var bufferingStartMs: Long = -1L
    var firstBufferingStartMs: Long = -1L
}
