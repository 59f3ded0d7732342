package com.melravo.playercore.api.util

/**
 * Video heights that bound track selection: the ideal, the largest and smallest allowed, the one
 * prefetched into the cache and the one playback starts at. 0 leaves a bound unset.
 */
data class AdaptiveControlParams(
    val idealHeight: Int = 0,
    val maxHeight: Int = 0,
    val minHeight: Int = 0,
    val cacheHeight: Int = 0,
    val initialHeight: Int = 0,
)
