/*
 * Calls r.e with the configured offlineDelay and, once it returns, passes the HLS source's
 * streamId to handleOffline.
 */
package com.dorririx.platform.live.page.presentation.liveviews.databinding

import androidx.activity.r
import com.dorririx.dorririx_core_live.datalayer.LiveDataLayerConfig
import com.dorririx.dorririx_hls_live.hls.dataSource.HlsSource

suspend fun LiveStoryContentDataBinding.userOffline(source: HlsSource) {
    val delayTimer = LiveDataLayerConfig.offlineDelay
    r.e(delayTimer)
    handleOffline(source.streamId)
}
