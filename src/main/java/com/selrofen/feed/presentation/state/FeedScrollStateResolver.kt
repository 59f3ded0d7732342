/*
 * Forwards sticky ad visibility from the activity-scoped HomeViewModel to the FeedViewModel,
 * collecting the home visibility flow once per composition through StickyAdVisibilityCollector.
 */
package com.selrofen.feed.presentation.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.appcompat.app.AppCompatActivity
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun FeedStickyAdVisibilityResolver() {
    // The context must be an AppCompatActivity, or this cast throws.
    val activity = LocalContext.current as AppCompatActivity
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = activity)
    val feedViewModel: FeedViewModel = koinViewModel()

    // The Unit key starts collection once, and leaving the composition cancels it.
    LaunchedEffect(Unit) {
        homeViewModel.adVisibilityState().collect(
            StickyAdVisibilityCollector(feedViewModel)
        )
    }
}
