/*
 * Hands the resolved feed type to the activity session tracker.
 */
package com.selrofen.home.presentation.activity

import com.selrofen.home.presentation.viewmodel.HomeViewModel

internal suspend fun HomeViewModel.startActivitySessionCoroutine() {
 activitySessionTracker.setFeedType(resolveFeedType())
}
