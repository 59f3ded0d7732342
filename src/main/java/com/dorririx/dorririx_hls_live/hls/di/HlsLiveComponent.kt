package com.dorririx.dorririx_hls_live.hls.di

import com.dorririx.dorririx_hls_live_api.hls.HlsPlayer

/** The live HLS module: makes the players the live pages play streams with. */
interface HlsLiveComponent {
    fun hlsPlayer(): HlsPlayer

    companion object {
        @Volatile
        var instance: HlsLiveComponent? = null
    }
}
