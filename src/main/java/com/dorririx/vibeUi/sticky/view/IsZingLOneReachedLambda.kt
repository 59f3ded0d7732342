/*
 * Returns whether reactionCount is at least ZingThresholds.zingLOneThreshold(), which is read on
 * each invoke rather than fixed at construction.
 */
package com.dorririx.vibeUi.sticky.view

import com.dorririx.lib_vibe_common_api.ZingThresholds

internal class IsZingLOneReachedLambda(
    @JvmField val reactionCount: Int,
) : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        return reactionCount >= ZingThresholds.zingLOneThreshold()
    }
}
