/*
 * Renders a video feed item with an error card over it and retries playback when the card is
 * tapped. PlaybackErrorEffects collects errors from the view model's error flow and the player
 * analytics logs, and passes them to PlaybackErrorScreen, which keeps them in a remembered
 * FeedErrorState. PlaybackErrorEffects also reports video changes and ready or ended playback
 * states to the view model. PlaybackErrorScreen turns that state into a string resource, updating
 * the caller's loader, error view and playback flags along the way, and draws ErrorContent only
 * while a message exists.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selrofen.composable.repository.compose.GlanceColors
import com.selrofen.composable.repository.compose.widgets.CountBadge
import com.selrofen.feed.R
import com.selrofen.feed.domain.models.view.FeedVideoItem
import com.selrofen.feed.exception.FeedErrorState
import com.selrofen.feed.presentation.models.PlaybackErrorUiState
import com.selrofen.feed.presentation.renderer.ContentRenderer
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.melravo.playercore.api.adaptive.PlayerController
import com.melravo.playercore.logging.PlayerErrorLogEntry
import com.melravo.playercore.logging.PlayerStateLogEntry
import com.melravo.playercore.model.PlaybackState
import com.melravo.playercore.model.VideoSpec
import com.melravo.playercore.ui.LocalPlaybackStateFlow
import com.melravo.playercore.ui.LocalPlayerAnalytics
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import glance.internal.sdk.commons.logError
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
fun FsVideoErrorState(feedVideoItem: FeedVideoItem?, pageIndex: Int) {
    // A null item draws nothing. Otherwise the ContentRenderer from Koin draws the item filling
    // the available space.
    feedVideoItem?.let { feedVideoItem ->
        val contentRenderer = koinInject<ContentRenderer>()
        contentRenderer.invoke(
            pageIndex = pageIndex,
            feedItem = feedVideoItem,
            modifier = Modifier.fillMaxSize(),
        )
    }
}

@Composable
internal fun PlaybackErrorScreen(
    pageIndex: Int,
    videoSpec: VideoSpec?,
    playerController: PlayerController?,
    feedVideoItem: FeedVideoItem?,
    updateMediaPlaybackState: (PlaybackErrorUiState) -> Unit,
    showErrorView: (Boolean) -> Unit,
    showLoader: (Boolean) -> Unit,
) {
    // Holds the latest error. Null means no card. Retry and disposal both reset it to null.
    val feedErrorState = remember { mutableStateOf<FeedErrorState?>(null) }

    val feedViewModel: FeedViewModel = koinInject()
    val connectivityMonitor: ConnectivityMonitor = koinInject()
    // Each onError write replaces the value, which becomes the new key of the remember block
    // below.
    PlaybackErrorEffects(
        feedViewModel = feedViewModel,
        videoSpec = videoSpec,
        onError = { state: FeedErrorState -> feedErrorState.value = state },
    )
    // Recomputed, together with its callbacks, only when the error state changes
    val errorMessage: Int? = remember(feedErrorState.value) {
        // The show and hide callbacks run inside the remember calculation, so they fire once per
        // new error state rather than on every recomposition. For example, NetworkFailure with
        // isConnected false hides the loader, reports isConnectedToInternet false, shows the error
        // view and yields the no-internet message. With isConnected true, the error view is hidden
        // and no message is returned.
        when (val errorState = feedErrorState.value) {
            is FeedErrorState.PlaybackFailure -> {
                // The safe call logs only a real exception. The PlaybackFailure(null) case, which
                // comes from error state log entries, skips logging.
                errorState.exception?.logError()
                if (errorState.exception != null) {
                    showErrorView(true)
                    showLoader(false)
                    R.string.video_error_msg_on_error
                } else {
                    // This path leaves the loader as it is and only hides the error view, so no
                    // card is drawn.
                    showErrorView(false)
                    null
                }
            }

            is FeedErrorState.NetworkFailure -> {
                showLoader(false)
                updateMediaPlaybackState(
                    PlaybackErrorUiState(
                        isConnectedToInternet = errorState.isConnected, isContentUnreachable = false
                    )
                )
                showErrorView(!errorState.isConnected)
                if (!errorState.isConnected) {
                    R.string.video_couldn_t_load_due_to_no_internet
                } else {
                    null
                }
            }

            else -> null
        }
    }
    // Returning early also keeps the DisposableEffect below out of composition. It is present only
    // while a message is shown, so its onDispose clears the state when the card leaves
    // composition.
    if (errorMessage == null) return
    Box {
        ErrorContent(
            errorMessage = stringResource(errorMessage),
            feedVideoItem = feedVideoItem,
            pageIndex = pageIndex,
            onRetry = {
                if (connectivityMonitor.isOnline()) {
                    // Offline taps do nothing. Once online, playback resumes if a controller
                    // exists, and clearing the state recomputes errorMessage to null, which
                    // removes the card.
                    playerController?.play()
                    showErrorView(false)
                    feedErrorState.value = null
                }
            },
        )
    }
    DisposableEffect(Unit) { onDispose { feedErrorState.value = null } }
}

@Composable
fun BoxScope.ErrorContent(
    pageIndex: Int,
    errorMessage: String,
    feedVideoItem: FeedVideoItem?,
    onRetry: () -> Unit,
) {
    // The feed item is drawn first so the error row overlays it inside the same Box.
    FsVideoErrorState(feedVideoItem = feedVideoItem, pageIndex = pageIndex)
    // The horizontal padding before the background insets the card from the screen edges. The
    // vertical padding after it pads the inside of the card. The click handler covers the whole
    // card.
    Row(
        modifier = Modifier
            .errorViewModifier()
            .align(Alignment.Center)
            .padding(horizontal = 20.dp)
            .background(GlanceColors.errorCardBackground, RoundedCornerShape(16f))
            .padding(vertical = 16.dp)
            .clickable { onRetry() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shows the error icon with a start inset inside a 26 by 22 dp area.
        CountBadge(
            modifier = Modifier
                .width(26.dp)
                .height(22.dp)
                .padding(start = 8.dp),
            icon = R.drawable.glance_ic_fs_video_error,
        )

        Text(
            text = errorMessage,
            color = Color.White,
            style = MaterialTheme.typography.body1,
            modifier = Modifier.padding(horizontal = 8.dp)
        )
    }
}

/**
 * Handles playback error side-effects:
 *
 * - Launches a coroutine that passes the id of [videoSpec] to [FeedViewModel.onVideoChanged]
 *   whenever the playback state flow or [videoSpec] changes.
 * - **Error Observation**: Collects errors from multiple sources and forwards them to [onError]:
 *     - [FeedViewModel.errorStateFlow].
 *     - The player analytics logs, specifically:
 *         - [PlayerErrorLogEntry] — player exceptions.
 *         - [PlayerStateLogEntry] with `isError == true` — error player states.
 * - **Playback State Listening**: Collects the current playback state flow and calls
 *   [FeedViewModel.onPlaybackReady] on ready and [FeedViewModel.onPlaybackEnded] on ended.
 */
@Composable
fun PlaybackErrorEffects(
    feedViewModel: FeedViewModel,
    videoSpec: VideoSpec?,
    onError: (FeedErrorState) -> Unit,
) {
    val playerAnalytics = LocalPlayerAnalytics.current
    val playbackStateFlow = LocalPlaybackStateFlow.current
    // Keying on both values cancels and restarts this block when the video or the flow changes, so
    // the new id is reported and the new flow is collected.
    LaunchedEffect(playbackStateFlow, videoSpec) {
        // Runs in its own child coroutine so the collection below is not held back by this call.
        launch { feedViewModel.onVideoChanged(videoSpec?.id) }
        // With no flow provided, nothing is collected. States other than ready and ended are
        // ignored.
        playbackStateFlow?.collect { state ->
            when (state) {
                PlaybackState.Ready -> feedViewModel.onPlaybackReady()
                PlaybackState.Ended -> feedViewModel.onPlaybackEnded()
                else -> { /* no-op */
                }
            }
        }
    }
    // Keyed only on the analytics instance, so the error collectors persist across videos. The
    // captured onError stays valid because it writes to remembered state.
    LaunchedEffect(playerAnalytics) {
        launch {
            feedViewModel.errorStateFlow().collect { state ->
                onError(state)
            }
        }
        launch {
            playerAnalytics?.logs()?.collect {
                when (it) {
                    is PlayerErrorLogEntry -> {
                        // Player exceptions arrive with their exception attached, so the screen
                        // logs them and shows the generic error message.
                        onError(FeedErrorState.PlaybackFailure(it.exception))
                    }

                    is PlayerStateLogEntry if it.isError -> {
                        onError(FeedErrorState.PlaybackFailure(null))
                    }
                }
            }
        }
    }
}
