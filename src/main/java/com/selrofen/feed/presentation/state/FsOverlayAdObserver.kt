/*
 * Shows the sticky overlay ad for one feed widget. While the parent reports the overlay as
 * visible, it watches the activity-scoped home view model's HL_OVERLAY state. A loaded ad is
 * cached directly; on an error, an ad resolved by the feed view model is cached instead.
 * FeedStickyAdWidget draws whatever is cached.
 */
package com.selrofen.feed.presentation.state

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.selrofen.feed.data.source.model.AdCacheState
import com.selrofen.feed.domain.models.widgets.FeedWidgetData
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.FeedStickyAdWidget
import com.selrofen.feed.presentation.widgets.StickyAdParentVisibilityUpdater
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.mobile.ads.core.models.AdState
import glance.mobile.ads.model.AdPlacement
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun FsOverlayAdObserver(
    index: Int,
    widgetData: FeedWidgetData
) {
    // HomeViewModel is shared at activity scope
    val activity = LocalContext.current as AppCompatActivity
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = activity)
    var isOverlayShown by remember { mutableStateOf(false) }
    // Null until an ad is cached; later states replace it, but nothing here clears it.
    var adCache by remember { mutableStateOf<AdCacheState?>(null) }
    val feedViewModel: FeedViewModel = koinViewModel()

    StickyAdParentVisibilityUpdater(
        feedType = widgetData.feedType,
        onVisibilityChange = { isOverlayShown = it }
    )


    if (isOverlayShown) {
        // This state is collected only inside this branch, so collection stops when the overlay
        // hides.
        val stickyAdUiState = homeViewModel.state(AdPlacement.HL_OVERLAY).collectAsState().value
        // Keyed on the state value, so each new state cancels the running handler and starts it
        // again.
        LaunchedEffect(stickyAdUiState) {

            when (stickyAdUiState) {
                is AdState.LoadedAdUiState -> {
                    val loaded = stickyAdUiState as AdState.LoadedAdUiState
                    adCache = AdCacheState.ReadyAdState(loaded.ad)
                }

                is AdState.ErrorAdUiState -> {
                    // With showOverlay false, an error triggers neither the fallback nor
                    // onAdShown.
                    if (!widgetData.showOverlay) return@LaunchedEffect

                    // A null result keeps any earlier cached ad, yet onAdShown below still runs.
                    val resolved = feedViewModel.resolveOverlayAd()
                    if (resolved != null) {
                        adCache = AdCacheState.ResolvedAdState(resolved)
                    }

                    homeViewModel.onAdShown(AdPlacement.HL_OVERLAY)
                }

                else -> Unit
            }
        }
    }

    // This sits outside the visibility check, so a cached ad stays drawn after the overlay hides.
    adCache?.let {
        FeedStickyAdWidget(index, widgetData, it)
    }
}
