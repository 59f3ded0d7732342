package com.dorririx.platform.di

import android.content.Context
import android.media.AudioManager

/** The live session across the live pages: when a page last went to the background. */
class LiveSessionManager {
    var lastPausedAt = 0L
        private set

    fun onPause() {
        lastPausedAt = System.currentTimeMillis()
    }
}

/** The live pages' sound: a page that goes to the background gives up the audio focus. */
class LiveMediaManager(context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    @Suppress("DEPRECATION")
    fun onPause() {
        audioManager.abandonAudioFocus(null)
    }
}
