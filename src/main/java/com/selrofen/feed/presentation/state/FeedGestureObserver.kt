package com.selrofen.feed.presentation.state

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel

/**
 * Forwards gesture events from the [FeedViewModel] into
 * [HomeViewModel.onGestureEvent].
 *
 * `HomeViewModel` is resolved from the activity, `FeedViewModel` from the
 * current `LocalViewModelStoreOwner`.
 */
@Composable
internal fun FsFeedGestureObserver() {
    val activity = LocalContext.current as AppCompatActivity
    // Scoped to the activity, so this observer reaches the same HomeViewModel instance as other
    // callers that use the activity as owner.
    val homeViewModel: HomeViewModel = koinViewModel<HomeViewModel>(viewModelStoreOwner = activity)
    val feedViewModel = koinViewModel<FeedViewModel>()

    LaunchedEffect(Unit) {
        // collectLatest cancels a still-running onGestureEvent when a newer event arrives;
        // collection stops when this composable leaves the composition.
        feedViewModel.gestureEvents().collectLatest { event ->
            homeViewModel.onGestureEvent(event)
        }
    }
}
