package com.dorririx.dorririx_hls_live_api.hls

/** Told when the user seeks a recorded stream. */
fun interface HlsPositionListener {
    fun onSeek()
}
