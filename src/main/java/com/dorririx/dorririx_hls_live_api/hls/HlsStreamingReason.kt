package com.dorririx.dorririx_hls_live_api.hls

/** Why a live stream's state changed, as the HLS player reports it. */
enum class HlsStreamingReason {
    REASON_ERROR,
    REASON_HOST_DROPPED,
    REASON_RECONNECTING,
    REASON_UNREACHABLE,
    REASON_ENDED
}
