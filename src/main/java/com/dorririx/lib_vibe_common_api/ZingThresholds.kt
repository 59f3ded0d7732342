package com.dorririx.lib_vibe_common_api

/**
 * The reaction counts at which a sticky reaches each zing level (written from its callers, the sticky's
 * `IsZingL*ReachedLambda`s): level one glows, level two adds the zingy mark, level three the crown.
 */
object ZingThresholds {
    fun zingLOneThreshold(): Int = 10
    fun zingLTwoThreshold(): Int = 25
    fun zingLThreeThreshold(): Int = 50
}
