package com.dorririx.dorririx_hls_live.hls.sei

/** One SEI payload of a stream and the time it belongs to. */
data class SeiData(val presentationTimeUs: Long, val data: String)
