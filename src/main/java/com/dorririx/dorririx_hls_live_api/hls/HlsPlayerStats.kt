package com.dorririx.dorririx_hls_live_api.hls

import com.google.android.exoplayer2.upstream.TransferListener

/** A transfer listener that adds up how long the player spent loading. */
interface HlsPlayerStats : TransferListener {
    fun totalBufferTime(): Long
    fun reset()
}
