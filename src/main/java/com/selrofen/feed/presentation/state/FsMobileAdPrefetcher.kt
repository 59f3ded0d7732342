/*
 * While in composition, two coroutines run side by side: one prefetches ads for each new feed ad
 * count and forwards positive counts to the home view model, and the other reports once if the
 * feed has no ads.
 */
package com.selrofen.feed.presentation.state

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.HomeStateEvents
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Prefetches mobile ads and keeps HomeViewModel/FeedViewModel ad flows in sync.
 */
@Composable
internal fun FsMobileAdPrefetcher() {
    // HomeViewModel is shared at activity scope
    val activity = LocalContext.current as AppCompatActivity
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = activity)
    val feedViewModel: FeedViewModel = koinViewModel()

    // Keyed on Unit, so the effect starts once when this enters composition and is not restarted
    // on recomposition.
    LaunchedEffect(Unit) {
        launch {
            // A newer count cancels a block that is still suspended, so a stale count may never
            // reach the home view model.
            feedViewModel.adCountFlow().collectLatest { count ->
                feedViewModel.prefetchAds(count)
                // Zero is still prefetched but not forwarded: counts 0 then 3 send only AdData(3).
                if (count > 0) {
                    homeViewModel.handleEvent(HomeStateEvents.AdData(count))
                }
            }
        }

        launch {
            if (!feedViewModel.hasAdsAvailable()) {
                homeViewModel.handleEvent(HomeStateEvents.AdsUnavailable)
            }
        }
    }
}
