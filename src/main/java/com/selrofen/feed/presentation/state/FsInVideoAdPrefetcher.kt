/*
 * Starts one in-video ad prefetch per playback stream. The composable watches the supplied
 * playback state flow and, on the first Playing state, calls mayPrefetch. mayPrefetch checks the
 * widget's ad config, waits the configured delay, then runs the dispatch to the home view model.
 */
package com.selrofen.feed.presentation.state

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget
import com.selrofen.home.domain.HomeAction
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.melravo.playercore.model.PlaybackState
import com.melravo.playercore.ui.LocalPlaybackStateFlow
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel

@Composable
fun FsInVideoAdPrefetcher(
    widgetData: FullscreenCarouselWidget,
) {
    val playbackStateFlow = LocalPlaybackStateFlow.current
    var hasTriggeredPrefetch by remember { mutableStateOf(false) }
    val activity = LocalContext.current as AppCompatActivity
    // Uses the activity as owner, so the action reaches the activity-scoped home view model rather
    // than one tied to a nearer owner.
    val homeViewModel = koinViewModel<HomeViewModel>(viewModelStoreOwner = activity)


    LaunchedEffect(playbackStateFlow) {
        // Reset for each new flow so every stream may trigger once; a null flow collects nothing.
        hasTriggeredPrefetch = false
        playbackStateFlow?.collect { state ->
            if (state == PlaybackState.Playing && !hasTriggeredPrefetch) {
                hasTriggeredPrefetch = true
                mayPrefetch(widgetData) {
                    homeViewModel.dispatch(HomeAction.PrefetchInVideoAd)
                }
            }
        }
    }
}


suspend fun mayPrefetch(widgetData : FullscreenCarouselWidget, block: suspend () -> Unit) {
    val config = widgetData.inVideoAdConfig

    // Both flags must be on; otherwise nothing runs, yet the caller's flag stays set, so this
    // stream never retries.
    if (!config.isEnabled || !config.isPrefetchEnabled) return
    // Wait the configured delay before prefetching
    delay(config.prefetchDelay)
    block()
}
