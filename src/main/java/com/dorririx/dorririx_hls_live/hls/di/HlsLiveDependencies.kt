package com.dorririx.dorririx_hls_live.hls.di

import android.content.Context
import com.dorririx.dorririx_hls_live.hls.custom.HlsPlayerConfig
import com.dorririx.dorririx_hls_live_api.util.PlayerDebugLogger
import org.chromium.net.CronetEngine

/** What the live HLS module needs from its host. */
interface HlsLiveDependencies {
    fun context(): Context
    fun hlsPlayerConfig(): HlsPlayerConfig
    fun cronetEngine(): CronetEngine?
    fun debugLogger(): PlayerDebugLogger?
}
