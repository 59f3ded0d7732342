package com.dorririx.dorririx_hls_live.hls.custom

import android.content.Context
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy

/**
 * Live loads retry quickly: a failed playlist or segment is retried every second, as often as the
 * default policy allows, so the player's own reconnect loop takes over soon.
 */
class LoadErrorPolicy(val context: Context) : DefaultLoadErrorHandlingPolicy() {
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        val delay = super.getRetryDelayMsFor(loadErrorInfo)
        return if (delay == com.google.android.exoplayer2.C.TIME_UNSET) delay else minOf(delay, 1000L)
    }
}
