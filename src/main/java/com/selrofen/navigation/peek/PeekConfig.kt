package com.selrofen.navigation.peek

import android.app.Activity

/** The peek shown over a home screen: open while its window has lost focus to it. */
class PeekConfig {
    private var state: String? = null

    /** The peek still open over the screen, or null. */
    fun currentState(): String? = state

    suspend fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) {
        state = if (hasFocus) null else activity.intent?.getStringExtra("glanceId")
    }
}
