package com.dorririx.lib_vibe_common_imp.utils

/**
 * The sampling of [PoissonPointsGeneratorImpl]: spots at least [radius] apart, tried [maxAttempts]
 * times around each seed, in a square board of [initialExtent] that grows by half of [extentStep]
 * each time the spots run out.
 */
data class PoissonConfig(
    val radius: Int,
    val initialExtent: Int,
    val extentStep: Int,
    val maxAttempts: Int
)
