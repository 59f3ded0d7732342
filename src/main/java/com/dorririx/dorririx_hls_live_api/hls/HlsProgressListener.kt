package com.dorririx.dorririx_hls_live_api.hls

/** Told the playback position every 400 ms while a stream plays. */
fun interface HlsProgressListener {
    fun onPositionChanged(positionMs: Long)
}
