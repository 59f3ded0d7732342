package com.melravo.playercore.api.adaptive

/**
 * Per-item playback settings handed to setup: where playback starts.
 */
data class AdaptiveSettings(val startPositionMs: Long = 0L)
