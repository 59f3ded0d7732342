package com.dorririx.behold.sdk.features.channel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorririx.behold.sdk.libraries.common.events.EventBus

/** Registered by the offline stories screen: posts event 8 when the network is back. */
class NetworkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (context.isNetworkAvailable()) EventBus.getInstance().post(8)
    }
}
