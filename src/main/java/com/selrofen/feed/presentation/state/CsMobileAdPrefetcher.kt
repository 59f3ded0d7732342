package com.selrofen.feed.presentation.state

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.selrofen.home.domain.HomeEvent
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Asks the activity-scoped [HomeViewModel] to prefetch ads once, when this
 * composable first enters the composition.
 */
@Composable
internal fun CsMobileAdPrefetcher() {

    // The cast throws ClassCastException if the current context is not an AppCompatActivity.
    val activity = LocalContext.current as AppCompatActivity
    val homeViewModel = koinViewModel<HomeViewModel>(viewModelStoreOwner = activity)

    // The Unit key runs this once per entry into the composition; leaving and re-entering sends
    // PrefetchAds again.
    LaunchedEffect(Unit) {
        homeViewModel.onEvent(HomeEvent.PrefetchAds)
    }
}
