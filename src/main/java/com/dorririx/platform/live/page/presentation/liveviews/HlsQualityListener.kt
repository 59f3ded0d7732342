package com.dorririx.platform.live.page.presentation.liveviews

import com.dorririx.dorririx_core_live.datalayer.agora.events.PlayerError
import com.dorririx.dorririx_core_live.datalayer.agora.events.StreamEvent
import com.dorririx.platform.live.page.presentation.liveviews.hls.HlsEventListener

/**
 * A replay's listener of its player: the stream's events and errors ([onEvent]) and its manifest, once loaded
 * ([onManifestLoaded], with the quality picked, if any), when its qualities and duration can be read.
 */
interface HlsQualityListener : HlsEventListener {
    fun onEvent(state: Int, event: StreamEvent?)

    fun onManifestLoaded(reason: Int, data: String?)

    override fun onStreamEvent(streamId: Int, event: StreamEvent) = onEvent(streamId, event)

    override fun onPlayerError(error: Int, mediaPeriodId: String?) = onEvent(error, PlayerError)
}
