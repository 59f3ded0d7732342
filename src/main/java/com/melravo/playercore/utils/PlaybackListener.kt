package com.melravo.playercore.utils

/**
 * The download state of one item: its progress in percent and whether it is paused.
 */
class PlaybackListener(val key: String) {
    @Volatile var progress: Int = 0
    @Volatile var paused: Boolean = false
}
