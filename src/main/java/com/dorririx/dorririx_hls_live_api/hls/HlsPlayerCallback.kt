package com.dorririx.dorririx_hls_live_api.hls

import com.dorririx.dorririx_hls_live_api.hls.buffering.BufferingSample

/** What the HLS player reports to the stream view that loaded a stream; window is the stream's index. */
interface HlsPlayerCallback {
    fun onUrl(url: String?) {}
    fun onMetadata(metadata: String, isId3: Boolean) {}
    fun onStreamingReason(window: Int, reason: HlsStreamingReason) {}
    fun onBuffering(sample: BufferingSample) {}
    fun onVolumeChanged(volume: Float) {}
    fun onBandwidth(window: Int, bandwidth: String) {}
    fun onResolution(resolution: String?) {}
    fun onQuality(window: Int, bitrate: String, resolution: String?) {}
    fun onFirstFrame(window: Int, loadTimeMs: String, quality: String?) {}
    fun onDuration(durationMs: Long?) {}
    fun onProgress(positionMs: Long, durationMs: Long) {}
}
