package com.dorririx.platform.live.page.presentation.liveviews.hls

import com.dorririx.dorririx_hls_live_api.hls.buffering.BufferingSample

/** What a stream view's surface passes on from its player: stalls, status, errors and the live offset. */
interface HlsPlayerCallbacks {
    fun onBuffering(event: BufferingSample)
    fun onStreamStatus(status: String?)
    fun onErrorCode(error: Int)
    fun onErrorMessage(message: String?)
    fun onRecoverableError(error: String, mediaPeriodId: String?, message: String?)
    fun onStreamMessage(message: String?)
    fun onLoadError(mediaPeriodId: String?)
    fun onLiveOffsetChanged(offset: Long)
}
