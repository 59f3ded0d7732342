package com.selrofen.feed.presentation.state

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.Logger
import glance.mobile.ads.model.AdPlacement
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Observes the supported FS ad placements and hands their ad cache state
 * from the HomeViewModel to the FeedViewModel.
 *
 * The flow is,
 * 1. Get the [AdCache] for each supported ad placement from HomeViewModel.
 * 2. Cache the [AdCache] received for each supported ad placement in FeedViewModel,
 *          or report an exception when none is available.
 * 3. Start an independent observer job for every ad placement.
 * 4. Pass the home tab state to the FeedViewModel.
 * 5. Notify the FeedViewModel when this Composable leaves the composition.
 * */
@Composable
fun FsAdObserver() {
    val context = LocalContext.current
    val activity = context as AppCompatActivity
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = activity)
    val feedViewModel: FeedViewModel = koinViewModel()

    // remember keeps one list across recompositions; only these two placements are observed.
    val supportedAdPlacements = remember { listOf(AdPlacement.HL_HOME_HORZ, AdPlacement.HL_IN_VIDEO) }

    LaunchedEffect(Unit) {
        // Each cache is stored before onAdCachesLoaded is called, so the feed receives the home
        // tab state after the caches are set.
        supportedAdPlacements.forEach { adPlacement ->
            // So fetching available cache as soon as LaunchedEffect begins
            val availableCache = homeViewModel.getAdCache(adPlacement)
            if (availableCache != null) {
                feedViewModel.cacheAdUnit(adPlacement, availableCache)
            } else {
                // A missing cache is only logged; the observer below is still launched for that
                // placement.
                Logger.instance.logException(Exception("AdCache is null for $adPlacement"))
            }
            // launch an observer job
            launch {
                observeAndPassAdUnitState(homeViewModel, feedViewModel, adPlacement)
            }
        }
        feedViewModel.onAdCachesLoaded(homeViewModel.homeTabState())
    }

    // Runs on leaving the composition, when the LaunchedEffect observer jobs are also cancelled.
    DisposableEffect(Unit) {
        onDispose { feedViewModel.onAdObserverDisposed() }
    }
}

/**
 * Loads the ad unit state flow for [adPlacement] from [HomeViewModel]
 * and passes every emission to [FeedViewModel].
 */
suspend fun observeAndPassAdUnitState(
    homeViewModel: HomeViewModel,
    feedViewModel: FeedViewModel,
    adPlacement: AdPlacement
) {
    homeViewModel
        .loadAdUnit(adPlacement)
        .collect(FocusWrapper(feedViewModel, adPlacement))
}
