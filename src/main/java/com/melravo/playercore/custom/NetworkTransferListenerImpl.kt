/*
 * Sums the bytes of network transfers into one shared counter and logs that running total each
 * time a network transfer ends.
 */
package com.melravo.playercore.custom

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import com.melravo.playercore.api.util.PlayerLogger
import java.util.concurrent.atomic.AtomicLong

/**
 * Counts the bytes the network sources transfer and logs each finished transfer.
 */
class NetworkTransferListenerImpl(private val logger: PlayerLogger?) : NetworkTransferListener {
    /**
     * Atomic so that concurrent sources can add to it without losing counts; nothing in this class
     * resets it.
     */
    private val total = AtomicLong()
    override val bytesTransferred: Long get() = total.get()

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {}

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        // Reads from the cache or local files (isNetwork false) are not counted.
        if (isNetwork) total.addAndGet(bytesTransferred.toLong())
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        // The logged total is cumulative over all transfers so far, not the size of this one.
        if (isNetwork) logger?.logDebug("transfer", "${dataSpec.uri} total=${total.get()}")
    }
}
