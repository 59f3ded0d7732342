/*
 * Wraps an optional HLS player as an HlsDataSource, taking the stream URL, stream id and retry
 * count from the live spec. Opening starts the event flow and then hands the player a listener
 * built on that same flow. Closing shuts the flow and then the player.
 */
package com.dorririx.dorririx_hls_live.hls.dataSource

import com.google.android.exoplayer2.ExoPlayer
import com.dorririx.libVideoPlayerApi.hls.HlsPlayer
import com.dorririx.dorririx_core_live.LiveSpec
import com.dorririx.dorririx_core_live.datalayer.agora.events.EventFlowImp
import com.dorririx.dorririx_hls_live.hls.listener.HlsDataSource

class HlsDataSourceImpl (
    val liveSpec: LiveSpec,
    val player: HlsPlayer?): HlsDataSource {

    private val eventFlow by lazy {
        EventFlowImp()
    }

    private val hlsListener by lazy {
        HlsEventListener(eventFlow)
    }

    override fun getRetryCount() = liveSpec.retryCount

    override suspend fun getEvents() = eventFlow.getEvents()

    override suspend fun close(): Boolean {
        eventFlow.close()
        player?.close()
        return true
    }

    override suspend fun open(): Boolean {
        eventFlow.open()
        // With no player, the flow is still opened but false is returned.
        return player?.open(liveSpec.url, liveSpec.streamId, liveSpec.retryCount, hlsListener) ?:false
    }

    override fun getExoPlayer(): ExoPlayer? = player?.getExoPlayer()

    /**
     * Null, not false, when there is no player.
     */
    override fun isPlaying(): Boolean? {
        return player?.isPlaying()
    }

    override fun pause() {
        player?.pause()
    }

    override fun release(){
        player?.release()
    }
}
