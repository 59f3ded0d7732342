package com.melravo.playercore.adaptive

/**
 * Bounds of the adaptive track selection, in pixels of video height (0: unbounded).
 */
data class AdaptiveConfig(val maxHeight: Int = 0, val minHeight: Int = 0)
