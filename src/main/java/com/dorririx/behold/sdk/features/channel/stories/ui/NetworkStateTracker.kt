/*
 * Holds the process-wide online or offline mode, which starts as ONLINE and changes only through
 * updateMode. Each network event is sent with that mode and the connectivity at the time of
 * logging.
 */
package com.dorririx.behold.sdk.features.channel.stories.ui

import android.content.Context
import android.os.Bundle
import com.dorririx.behold.sdk.features.channel.Utils.NetworkMode
import com.dorririx.behold.sdk.features.channel.isNetworkAvailable
import com.dorririx.behold.sdk.libraries.analytics.BeholdAnalytics
import com.dorririx.behold.sdk.libraries.analytics.snowplow.tracker.eventQueue.EventQueueIds

/** Whether the stories screen runs online or on its offline page, and the network events it logs. */
object NetworkStateTracker {
    var mode = NetworkMode.ONLINE
        private set

    fun updateMode(mode: NetworkMode) {
        this.mode = mode
    }

    /**
     * Logs nothing when there is no context.
     */
    fun logNetworkEvent(context: Context?, action: String) {
        context ?: return
        val params = Bundle().apply {
            putString("action", action)
            // The connectivity at the moment of logging, which can differ from mode.
            putBoolean("is_nw_avl", context.isNetworkAvailable())
            putString("mode", mode.eventValue)
            putLong("time_stamp", System.currentTimeMillis())
        }
        // The application context is passed, so the caller's context is not kept.
        BeholdAnalytics.logEvent("network", params, context.applicationContext, EventQueueIds.q_0)
    }
}
