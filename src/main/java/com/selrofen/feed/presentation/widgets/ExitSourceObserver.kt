package com.selrofen.feed.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import com.selrofen.feed.presentation.data.ExitSource
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import org.koin.androidx.compose.koinViewModel

/** Calls [onExit] with each way the user leaves the feed from a widget (a CTA, a link: the feed view model's navigation screens) while it is shown. */
@Composable
fun ExitSourceObserver(key: Any?, onExit: (ExitSource) -> Unit) {
    val feedViewModel = koinViewModel<FeedViewModel>()
    val exit = rememberUpdatedState(onExit)
    LaunchedEffect(feedViewModel, key) {
        feedViewModel.navigationScreens().collect { exit.value(it) }
    }
}
