/*
 * Forwards refresh start and completion from the feed view model's screen state to the callbacks
 * while composed.
 */
package com.selrofen.feed.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun SwipeToRefreshTracker(
    onStart: suspend () -> Unit,
    onCompleted: suspend () -> Unit = {}
) {
    val feedViewModel = koinViewModel<FeedViewModel>()

    // Collection restarts only if the view model instance changes, and is cancelled on leaving
    // composition.
    LaunchedEffect(feedViewModel) {
        feedViewModel.screenState().collect(LoadStateCollector(onStart, onCompleted))
    }

}
