package com.melravo.playercore.utils

/**
 * The start quality of a video as the config numbers it.
 */
enum class PlaybackStatus(val value: Int) {
    LOW(0),
    MEDIUM(1),
    HIGH(2);

    companion object Builder {
        fun fromValue(value: Int): PlaybackStatus? = entries.firstOrNull { it.value == value }
    }
}
