package com.selrofen.home.presentation.broadcast_recievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Listens, while the home screen is shown, for the launcher's answer to a pinned app-shortcut request
 * ([AppShortcutBroadcastReceiverImpl]). [prepare] makes the receiver, [register] registers it once; while the
 * screen is stopped ([pause]) answers are let through to nobody.
 */
class AppShortcutBroadcaster(private val makeReceiver: () -> BroadcastReceiver) {
    private var receiver: BroadcastReceiver? = null
    private var registered: BroadcastReceiver? = null

    fun prepare(context: Context) {
        if (receiver == null) receiver = makeReceiver()
    }

    fun register(context: Context) {
        val receiver = receiver ?: return
        if (registered != null) return
        ContextCompat.registerReceiver(context, receiver, IntentFilter(ACTION_SHORTCUT_ADDED), ContextCompat.RECEIVER_NOT_EXPORTED)
        registered = receiver
    }

    fun pause(context: Context) = unregister(context)

    fun unregister(context: Context) {
        registered?.let { context.unregisterReceiver(it) }
        registered = null
    }

    companion object {
        const val ACTION_SHORTCUT_ADDED = "com.selrofen.home.action.SHORTCUT_ADDED"
    }
}
