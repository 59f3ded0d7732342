package com.dorririx.platform.live.page.presentation.liveviews.hls

import com.dorririx.dorririx_core_live.datalayer.agora.events.StreamEvent

/** The stream view's listener for its player's fatal errors, stream events and volume. */
interface HlsEventListener {
    fun onPlayerError(error: Int, mediaPeriodId: String?)
    fun onStreamEvent(streamId: Int, event: StreamEvent)
    fun onVolumeChanged(volume: Float)
}
