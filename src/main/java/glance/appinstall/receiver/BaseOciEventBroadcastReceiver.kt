/*
 * Turns each non-null incoming broadcast into OciBroadcastData through the subclass parser, then
 * appends the result to the shared OciBroadcastQueue and flushes it, all inside
 * executeWithGoAsync.
 */
package glance.appinstall.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import glance.internal.sdk.commons.Logger
import glance.internal.sdk.commons.util.executeWithGoAsync

abstract class BaseOciEventBroadcastReceiver : BroadcastReceiver() {
    /**
     * Returning null means the intent carries nothing to queue, so it is dropped without a flush.
     */
    abstract fun parseBroadcastData(intent: Intent): OciBroadcastData?

    final override fun onReceive(context: Context?, intent: Intent?) {
        // Without an intent there is nothing to parse or queue.
        if (intent == null) {
            Logger.log("Received null intent in OCI event receiver")
            return
        }

        executeWithGoAsync {
            val ociBroadcastData = parseBroadcastData(intent)
            if (ociBroadcastData != null) {
                OciBroadcastQueue.queue.value.add(ociBroadcastData)
                Logger.log("Queued OCI data $ociBroadcastData")
                OciBroadcastQueue.flush()
            }
        }
    }
}
