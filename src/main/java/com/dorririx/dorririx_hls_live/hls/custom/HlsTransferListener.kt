/*
 * Times each network transfer from start to end and adds the time to a running total, counted only
 * when the transfer's host matches the playing stream's host. Non-network transfers are ignored.
 * reset() clears both the pending starts and the total.
 */
package com.dorririx.dorririx_hls_live.hls.custom

import android.net.Uri
import android.os.SystemClock
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.dorririx.dorririx_hls_live_api.hls.HlsPlayerStats
import com.dorririx.dorririx_hls_live_api.util.PlayerDebugLogger

/**
 * Adds up the time the player's transfers of the current stream took, and reports each transfer's
 * URL to [onBandwidth] when it starts.
 */
class HlsTransferListener(
    private val onBandwidth: (String?) -> Unit,
    private val getCurrentUrl: () -> Uri?,
    private val debugLogger: PlayerDebugLogger?
) : HlsPlayerStats {

    /**
     * Start times keyed by DataSpec, locked on itself, because transfer callbacks can come from
     * several loader threads.
     */
    private val started = HashMap<DataSpec, Long>()
    /**
     * Volatile so totalBufferTime() sees the latest sum without taking the lock.
     */
    @Volatile
    private var total = 0L

    override fun totalBufferTime(): Long = total

    override fun reset() {
        synchronized(started) { started.clear() }
        total = 0L
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        if (!isNetwork) return
        // Starting the same DataSpec again overwrites its earlier start time.
        synchronized(started) { started[dataSpec] = SystemClock.elapsedRealtime() }
        onBandwidth(dataSpec.uri.toString())
    }

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {}

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        // An end with no recorded start, such as after reset() or for a non-network transfer, adds
        // nothing.
        val start = synchronized(started) { started.remove(dataSpec) } ?: return
        // Only transfers of the stream that is playing count.
        val current = getCurrentUrl()?.host
        // An unknown current URL counts every transfer. Example: a transfer started at 1000 ms and
        // ended at 1350 ms on the current host adds 350 ms.
        if (current == null || current == dataSpec.uri.host) {
            val elapsed = SystemClock.elapsedRealtime() - start
            synchronized(started) { total += elapsed }
        }
    }
}
