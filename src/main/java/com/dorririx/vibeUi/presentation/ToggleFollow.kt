/*
 * Runs the creator follow action, logs a follow event under a scope picked from the state before
 * the change, then flips isFollowed.
 */
package com.dorririx.vibeUi.presentation

import androidx.compose.runtime.MutableState
import com.dorririx.composableRepository.EngagementScope

internal suspend fun toggleFollow(
    fragment: VibeFragment,
    isFollowed: MutableState<Boolean>,
    followScope: EngagementScope,
    unfollowScope: EngagementScope
) {
    fragment.viewModel.creatorActions()?.followAction()?.execute()
    // The state is read before the flip below, so false means this call follows and logs
    // followScope.
    if (!isFollowed.value) {
        fragment.analyticsLogger.logVibeFollow(scope = followScope)
    } else {
        fragment.analyticsLogger.logVibeFollow(scope = unfollowScope)
    }
    isFollowed.value = !isFollowed.value
}
