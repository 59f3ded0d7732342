package com.selrofen.navigation.peek

import android.app.Activity
import android.content.Intent
import glance.internal.sdk.commons.Logger

/** Takes the peek intents a home screen receives and opens the newest on it. */
class PeekHandler {
    private var pending: Intent? = null

    /** [current] is the intent the screen was started with, [newIntent] the one just delivered. */
    fun onNewIntent(current: Intent?, newIntent: Intent) {
        if (current == null || !newIntent.filterEquals(current) || newIntent.extras?.toString() != current.extras?.toString()) {
            pending = newIntent
        }
    }

    /** The screen takes the pending intent as its own, so what it reads next is the peek asked for. */
    suspend fun navigate(activity: Activity) {
        val intent = pending ?: return
        pending = null
        activity.intent = intent
        Logger.debug("peek %s from %s", intent.getStringExtra("glanceId"), intent.getStringExtra("peekSource"))
    }
}
