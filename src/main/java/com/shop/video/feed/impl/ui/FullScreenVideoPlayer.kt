/*
 * Plays one feed item's video inside a pager page through its own ExoPlayer, which is created for
 * each item and released when the page leaves composition. Whether this page is the pager's
 * current one drives playback and the pause-button callbacks. The feed view model's mute flag sets
 * the volume, and a cover image is drawn over the video with the first-frame flag.
 */
package com.shop.video.feed.impl.ui

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.shop.common.api.ProductActions
import com.shop.common.api.data.VideoFeedItem
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.ui.widget.common.MuteUi
import com.shop.common.ui.widget.video.VideoCardFirstFrameCoverImage
import com.shop.video.feed.impl.FullVideoFeedViewModel

/**
 * One page of the video feed: its video full screen, looping, playing while its page is the
 * pager's current one, muted as the feed's switch says; the first frame covers it until the video
 * draws. A tap hands the player to [onPlayerClick]; the mute button reports through [onMuteStatusChanges].
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun FullScreenVideoPlayer(
    topModifier: Modifier,
    modifier: Modifier,
    actions: ProductActions,
    viewModel: FullVideoFeedViewModel,
    sessionId: String?,
    sharedViewModel: SharedViewModel,
    bitmap: MutableState<ImageBitmap?>,
    videoFeeds: VideoFeedItem,
    pagerState: PagerState,
    page: Int,
    onPlayerClick: (ExoPlayer) -> Unit,
    hidePauseButton: () -> Unit,
    onVisibilityStateChange: () -> Unit,
    onMuteStatusChanges: (Boolean?) -> Unit,
) {
    val context = LocalContext.current
    val firstFrameRendered = remember { mutableStateOf(false) }
    // Keyed on the item, so a new item builds a new player. prepare starts loading the media as
    // soon as the page is composed, before it becomes current.
    val player = remember(videoFeeds) {
        ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_ONE
            setMediaItem(MediaItem.fromUri(Uri.parse(videoFeeds.media?.url.orEmpty())))
            addListener(object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    firstFrameRendered.value = true
                }
            })
            prepare()
        }
    }
    // This runs on every recomposition and reads the isMuted state, so flipping the feed's switch
    // recomposes the page and sets the volume to 0 or full.
    player.volume = if (viewModel.isMuted.value) 0f else 1f
    val isCurrent = pagerState.currentPage == page
    // Runs on first composition and again whenever isCurrent flips. The current page plays and
    // hides its pause button, and any other page stops playing and reports through
    // onVisibilityStateChange.
    LaunchedEffect(isCurrent) {
        player.playWhenReady = isCurrent
        if (!isCurrent) onVisibilityStateChange() else hidePauseButton()
    }
    // Keyed on player, so a player is released when a new one replaces it and also when the page
    // is disposed.
    DisposableEffect(player) { onDispose { player.release() } }

    // Later children draw on top: the cover image sits over the video, and the mute button sits
    // over both.
    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            modifier = Modifier.fillMaxSize().clickable { onPlayerClick(player) },
            factory = {
                PlayerView(it).apply {
                    this.player = player
                    useController = false
                    // Hides ExoPlayer's own controls, and zoom mode fills the page by cropping the
                    // video instead of letterboxing it.
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
            },
        )
        VideoCardFirstFrameCoverImage(bitmap.value, firstFrameRendered.value)
        // The callback changes only this player's volume and passes the new mute state on through
        // onMuteStatusChanges.
        MuteUi(modifier.padding(bottom = 24.dp), player) { muted ->
            player.volume = if (muted) 0f else 1f
            onMuteStatusChanges(muted)
        }
    }
}
