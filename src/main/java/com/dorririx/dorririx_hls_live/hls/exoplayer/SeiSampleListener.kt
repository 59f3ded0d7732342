package com.dorririx.dorririx_hls_live.hls.exoplayer

/** Told each SEI user-data payload of a stream's video: its NAL type, size, bytes, offset in them and time. */
fun interface SeiSampleListener {
    fun onSeiSample(type: Int, size: Int, data: ByteArray, offset: Int, presentationTimeUs: Long)
}
