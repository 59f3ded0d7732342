/*
 * Shows the video player for a fullscreen carousel widget and marks an in-video ad opportunity
 * once enough of the video has played. Playback progress comes from a composition local and goes
 * to VideoViewedAdCollector, which updates the widget's analytics data.
 */
package com.selrofen.feed.presentation.widgets.video.fs

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget
import com.melravo.playercore.ui.LocalPlayerUiProgressFlow
import glance.ui.sdk.media.VolumeStore
import kotlinx.coroutines.flow.collectLatest

@Composable
fun FsVideoWidget(
    index: Int,
    widgetData: FullscreenCarouselWidget,
    modifier: Modifier
) {
    if (widgetData.video != null) {
        // When either index or widgetData changes, the player subtree is discarded and built
        // again.
        key(index, widgetData) {
            VideoPlayerByUrlHlsMp4(index, widgetData, modifier.fillMaxSize())
        }
        DisposableEffect(Unit) {
            onDispose { }
        }
    }
}


@Composable
fun TrackInVideoAdOpportunity(
    widgetData: FullscreenCarouselWidget
) {
    val uiProgressFlow = LocalPlayerUiProgressFlow.current
    // Collection restarts when widgetData changes. If no progress flow is provided, nothing is
    // collected.
    LaunchedEffect(widgetData) {
        uiProgressFlow?.collect(
            VideoViewedAdCollector(
                widgetData = widgetData
            )
        )
    }
}


// Mirrors the volume store's mute flag into the given state.
private suspend fun syncMuteState(
    volumeStore: VolumeStore,
    muteState: MutableState<Boolean>
) {
    // Suspends for as long as the mute flow keeps emitting.
    volumeStore.muteFlow().collectLatest { muteState.value = it }
}
