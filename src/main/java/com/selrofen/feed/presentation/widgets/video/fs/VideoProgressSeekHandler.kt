/*
 * Applies a pending video seek request for one fullscreen carousel widget. It watches seek data on
 * the activity-scoped HomeViewModel, and once this widget's video is playing it seeks the player
 * and clears the request. Any pending request is also cleared when this composable leaves
 * composition.
 */
package com.selrofen.feed.presentation.widgets.video.fs

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget
import com.selrofen.feed.presentation.models.PlaybackErrorUiState
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.melravo.playercore.ui.LocalPlayerController

@Composable
internal fun VideoProgressSeekHandler(
    widgetData: FullscreenCarouselWidget,
    mediaPlaybackState: PlaybackErrorUiState?,
) {
    // The cast throws if the composable is hosted outside an AppCompatActivity, and the activity
    // is needed so every screen in it shares one HomeViewModel.
    val activity = LocalContext.current as AppCompatActivity

    // activity-wide owner
    val homeViewModel = org.koin.androidx.compose.koinViewModel<HomeViewModel>(viewModelStoreOwner = activity)
    val currentWidgetId = remember(widgetData) {
        widgetData.widgetId
    }


    val videoSeekData = homeViewModel.observeVideoSeekData()
        .collectAsState()
    val playerController = LocalPlayerController.current

    // Applies a pending seek request for this widget once the video is playing
    LaunchedEffect(mediaPlaybackState,videoSeekData.value,currentWidgetId) {
        val data = videoSeekData.value ?: return@LaunchedEffect
        if (data.widgetId != currentWidgetId) return@LaunchedEffect
        val isVideoPlaying = mediaPlaybackState?.isPlaying == true
        // A seekPosition of 0 or less is never applied or cleared here, so it stays pending until
        // disposal.
        if (data.seekPosition > 0 && isVideoPlaying) {
            playerController?.seekTo(data.seekPosition)
            // The request is cleared after seeking so later recompositions do not seek again.
            homeViewModel.clearVideoSeekData()
        }
    }

    // The Unit key makes this run once, and clearVideoSeekData takes no widget id, so leaving
    // composition drops whatever request is pending.
    DisposableEffect(Unit) {
        onDispose {
            homeViewModel.clearVideoSeekData()
        }
    }
}
