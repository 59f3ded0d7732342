/*
 * Reports whether reactionCount is at or above ZingThresholds.zingLThreeThreshold(); the threshold
 * is fetched anew on every invoke.
 */
package com.dorririx.vibeUi.sticky.view

import com.dorririx.lib_vibe_common_api.ZingThresholds

internal class IsZingLThreeReachedLambda(
    @JvmField val reactionCount: Int,
) : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        return reactionCount >= ZingThresholds.zingLThreeThreshold()
    }
}
