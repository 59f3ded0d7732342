/*
 * Loads the action bar through the given use case, then logs a Shown event. The log is skipped
 * when the view model returns no action-bar tracker.
 */
package com.selrofen.feed.presentation.view

import com.selrofen.analytics.AnalyticsEvents
import com.selrofen.feed.domain.usecases.ActionBarUseCase
import com.selrofen.feed.presentation.viewmodels.FeedViewModel

internal suspend fun trackActionBarShown(
    feedViewModel: FeedViewModel,
    actionBarUseCase: ActionBarUseCase
) {
    feedViewModel.loadActionBar(actionBarUseCase)
    feedViewModel.actionBarEventTracker()?.logEvent(
        AnalyticsEvents.ActionBar.Shown
    )
}
