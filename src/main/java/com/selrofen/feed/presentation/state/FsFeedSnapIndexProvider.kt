package com.selrofen.feed.presentation.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun FsFeedSnapIndexProvider(snapIndex: MutableIntState) {
    val viewModel = koinViewModel<FeedViewModel>()

    // Forward every change of the snapped index to the feed view model
    LaunchedEffect(snapIndex.intValue) {
        // Also runs on first composition, so the starting index reaches the view model before any
        // scroll.
        viewModel.setScreenState(snapIndex.intValue)
    }
}
