package com.selrofen.home.presentation.broadcast_recievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import glance.internal.sdk.commons.Logger

/** Listens, while the home screen is shown, for the launcher's answer to a pinned app-shortcut request. */
class AppShortcutBroadcaster {
    private var receiver: BroadcastReceiver? = null
    private var paused = false

    fun register(context: Context) {
        paused = false
        if (receiver != null) return
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (!paused) Logger.debug("app shortcut added")
            }
        }.also {
            ContextCompat.registerReceiver(context, it, IntentFilter(ACTION_SHORTCUT_ADDED), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    fun pause(context: Context) {
        paused = true
    }

    fun unregister(context: Context) {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }

    companion object {
        const val ACTION_SHORTCUT_ADDED = "com.selrofen.home.action.SHORTCUT_ADDED"
    }
}
