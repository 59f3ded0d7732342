/*
 * Shows a progress indicator when playback buffers for over 500 ms, using the playback state flow
 * from a composition local. Buffering schedules a delayed request to show the loader, and Ready
 * cancels it and requests hiding. The caller owns visibility through showLoader and
 * updateShowLoader.
 */
package com.selrofen.feed.presentation.widgets.video.fs

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.melravo.playercore.model.PlaybackState
import com.melravo.playercore.ui.LocalPlaybackStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun FsVideoLoaderView(
    modifier: Modifier,
    showLoader: Boolean,
    updateShowLoader: (Boolean) -> Unit
) {
    val playbackStateFlow = LocalPlaybackStateFlow.current
    // Pending delayed-show job, kept across recompositions so that Ready or disposal can cancel
    // it.
    val bufferingJob = remember { mutableStateOf<Job?>(null) }
    val hideLoader = remember {
        {
            bufferingJob.value?.cancel()
            bufferingJob.value = null
            updateShowLoader(false)
        }
    }
    LaunchedEffect(playbackStateFlow) {
        // Without a provided flow, nothing is collected and the loader is never requested.
        val flow = playbackStateFlow ?: return@LaunchedEffect
        flow.collect { playbackState ->
            when (playbackState) {
                PlaybackState.Buffering -> {
                    // Repeated Buffering states restart the 500 ms wait instead of stacking jobs.
                    bufferingJob.value?.cancel()
                    // Show the loader only if buffering lasts longer than 500 ms.
                    bufferingJob.value = launch {
                        delay(500L)
                        updateShowLoader(true)
                    }
                }

                PlaybackState.Ready -> {
                    hideLoader()
                }

                else -> {}
            }
        }
    }

    if (showLoader) {
        CircularProgressIndicator(
            modifier = modifier,
            color = Color.e_3,
            backgroundColor = Color.d_3,
            strokeWidth = 4.dp,
        )
        // Leaving composition cancels any pending job and reports the loader hidden.
        DisposableEffect(Unit) {
            onDispose {
                hideLoader()
            }
        }
    }
}
