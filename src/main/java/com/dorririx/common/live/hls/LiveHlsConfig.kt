package com.dorririx.common.live.hls

import androidx.lifecycle.ViewModel
import com.dorririx.dorririx_hls_live.hls.di.HlsLiveComponentHolder
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer

/**
 * The live screens' one HLS player, shared by the pages of an activity (live feed, web tab):
 * made by the live HLS module on first use and released with the activity.
 */
class LiveHlsConfig : ViewModel() {
    private val player: HlsPlayer by lazy {
        HlsLiveComponentHolder.componentHolderDelegate.provider!!.invoke().hlsPlayer()
    }

    fun getPlayerController(): HlsPlayer = player

    override fun onCleared() {
        player.reset()
        player.destroy()
    }
}
