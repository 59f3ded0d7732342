/*
 * Plays a muted, looping product-card video in a lazy list only while its card is at least 70% on
 * screen, with a still first frame drawn over it until the player renders. VideoCardPlayer picks
 * an HLS or progressive media source and derives visibility from the list layout. It composes
 * ShowExoplayer only while visible, so leaving the viewport disposes and releases the player.
 * ShowExoplayer ties the player to the lifecycle through PlayerLifecycleObserver and pauses or
 * resumes it on the shared error, refresh and network signals. Shared blocked and paused flags
 * decide whether a resume signal actually starts playback.
 */
package com.shop.common.ui.widget.video

import android.net.Uri
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.shop.common.api.network.NetworkStatus
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.composable.BitmapImages
import com.shop.common.composable.videoFirstFrame
import androidx.lifecycle.asFlow
import com.shop.common.ui.widget.common.MuteUi
import com.shop.common.ui.widget.productCard.ProductCardUiModel

@Composable
fun ShowExoplayer(
    sharedViewModel: SharedViewModel,
    muteUnmuteModifier: Modifier,
    firstFrameRendered: MutableState<Boolean>,
    onVideoGoBackground: () -> Unit,
    onVideoDispose: () -> Unit,
    source: BaseMediaSource
) {
    val context = LocalContext.current
    val isRefreshing by sharedViewModel.isRefreshing.collectAsState()
    val hasError by sharedViewModel.hasError.collectAsState()
    // Starts as null until the observer emits, and the network effect below ignores null.
    val networkStatus by remember { sharedViewModel.networkStatusObserver.observe().asFlow() }.collectAsState(null)

    val isVideoScreenBlocked = remember { mutableStateOf(false) }
    val isCurrentVideoPaused = remember { mutableStateOf(false) }

    // Keyed only on context, so the source is read when the player is first built; sources passed
    // on later compositions are not set on it.
    val player = remember(context) {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
                repeatMode = Player.REPEAT_MODE_ONE
                setMediaSource(source)
                // With playWhenReady set before prepare, playback starts on its own once enough
                // media is buffered.
                playWhenReady = true
                prepare()
                addListener(object : Player.Listener {
                    override fun onRenderedFirstFrame() {
                        super.onRenderedFirstFrame()
                        // Flipping this shared state hides the cover image drawn by
                        // VideoCardPlayer.
                        firstFrameRendered.value = true
                    }
                })
            }
    }
    // Assigned on every recomposition of this function, so playback starts muted.
    player.volume = 0f

    // Observe lifecycle to pause/resume player
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Keyed on the owner, so a new owner removes the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner.value) {
        val observer = PlayerLifecycleObserver(
            player,
            onVideoGoBackground,
            isCurrentVideoPaused,
            isVideoScreenBlocked
        )
        val lifecycle = lifecycleOwner.value.lifecycle
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // Create PlayerView once
    val view = remember {
        PlayerView(context).apply {
            this.player = player
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.Black.copy(alpha = 0.1f).toArgb())
        }
    }

    // The 60dp bottom padding matches the cover image, so the still frame and the video line up.
    AndroidView(
        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 60.dp),
        factory = { view }
    )

    // Clean up
    DisposableEffect(Unit) {
        onDispose {
            firstFrameRendered.value = true
            player.release()
            onVideoDispose()
        }
    }

    MuteUi(muteUnmuteModifier, player) {
        // A true value means muted, giving volume 0; false or null gives full volume.
        if (it == true) {
            player.volume = 0F
        } else {
            player.volume = 1F
        }
    }

    // An error blocks the screen and pauses playback. Resetting the shared flag lets a later error
    // count as a new change that triggers this effect again.
    LaunchedEffect(hasError) {
        if (hasError) {
            isVideoScreenBlocked.value = true
            if (player.isPlaying) {
                player.pause()
            }
            sharedViewModel.hasError.value = false
        }
    }

    // A refresh lifts the block but resumes only if the lifecycle has not paused the video, then
    // resets the flag so the next refresh triggers again.
    LaunchedEffect(isRefreshing) {
        if (!isRefreshing) return@LaunchedEffect
        isVideoScreenBlocked.value = false
        if (!player.isPlaying && !isCurrentVideoPaused.value) {
            player.play()
        }
        sharedViewModel.isRefreshing.value = false
    }

    // Unavailable blocks and pauses. Available unblocks and plays unless the lifecycle has paused
    // the video. Null and any other status change nothing.
    LaunchedEffect(networkStatus) {
        if (networkStatus == NetworkStatus.Unavailable) {
            isVideoScreenBlocked.value = true
            if (player.isPlaying) {
                player.pause()
            }
        } else if (networkStatus == NetworkStatus.Available) {
            isVideoScreenBlocked.value = false
            if (!player.isPlaying && !isCurrentVideoPaused.value) {
                player.play()
            }
        }
    }

}

/**
 * Draws the still frame only until the first video frame renders, and only once a bitmap has
 * loaded.
 */
@Composable
fun VideoCardFirstFrameCoverImage(
    bitmap: ImageBitmap?,
    firstFrameRendered: Boolean
) {
    if (!firstFrameRendered && bitmap != null) {
        BitmapImages(
            bitmap,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .padding(0.dp, 0.dp, 0.dp, 60.dp),
            scale = ContentScale.Crop,
        )
    }
}

@Composable
fun VideoCardPlayer(
    sharedViewModel: SharedViewModel,
    muteUnmuteModifier: Modifier,
    productCardUiModel: ProductCardUiModel?,
    listState: LazyListState,
    pageIndex: Int,
    onVideoDispose: () -> Unit = {},
    onVideoGoBackground: () -> Unit = {}
) {
    val context = LocalContext.current
    // Owned here and passed down to ShowExoplayer, so the cover image can be shown again after the
    // player leaves composition.
    val firstFrameRendered = remember { mutableStateOf(false) }
    val imageBitmap = remember { mutableStateOf<ImageBitmap?>(null) }

    // Load thumbnail from video URL
    LaunchedEffect(productCardUiModel?.media?.url) {
        val bitmap = videoFirstFrame(productCardUiModel?.media?.url ?: "")
        // A null result leaves the previous bitmap in place, so no cover is drawn until a frame
        // loads.
        bitmap?.let { imageBitmap.value = it.asImageBitmap() }
    }
    // Recomputed only when the list layout info changes. Only the first and last visible items are
    // checked, because every item between them is fully inside the viewport.
    val fullyVisibleIndices by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            if (visibleItems.isEmpty()) return@derivedStateOf emptyList<Int>()

            val mutableVisibleItems = visibleItems.toMutableList()

            val lastVisibleItem = mutableVisibleItems.last()
            val viewportEnd = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset

            // Remove the (last item) if it's not at least 70% visible
            if ((lastVisibleItem.offset + (0.70f * lastVisibleItem.size)) > viewportEnd) {
                mutableVisibleItems.removeLast()
            }

            // Remove the (first item) if it's not at least 70% visible
            mutableVisibleItems.firstOrNull()?.let { firstItem ->
                if ((firstItem.offset + (0.70f * firstItem.size)) < layoutInfo.viewportStartOffset) {
                    // If the only visible item was already dropped as the last one, firstOrNull is
                    // null and this check is skipped.
                    mutableVisibleItems.removeFirst()
                }
            }

            mutableVisibleItems.map { it.index }
        }
    }

    // Keyed on pageIndex, so a card moved to another index gets a derived state that checks the
    // new index.
    val isVisible by remember(pageIndex) {
        derivedStateOf { fullyVisibleIndices.contains(pageIndex) }
    }

    // Media source factory
    val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context)
    val defaultDataSourceFactory = DefaultDataSource.Factory(context, dataSourceFactory)

    // A case-insensitive match means extensions such as "m3u8" or "M3U8" use HLS, while any other
    // extension, or a null model, media or extension, falls to progressive.
    val source = if (
        productCardUiModel?.media?.extension
            ?.contains("M3U8", true) == true
    ) {
        HlsMediaSource.Factory(defaultDataSourceFactory)
            .setAllowChunklessPreparation(false)
            .createMediaSource(MediaItem.fromUri(Uri.parse(productCardUiModel.media?.url ?: "")))
    } else {
        ProgressiveMediaSource.Factory(defaultDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(productCardUiModel?.media?.url ?: "")))
    }

    if (isVisible) {
        ShowExoplayer(
            sharedViewModel,
            muteUnmuteModifier,
            firstFrameRendered,
            onVideoGoBackground,
            onVideoDispose,
            source
        )
    } else {
        // Written during every composition while the card is off screen, so the flag ends false
        // and the cover is drawn again until the next first frame.
        firstFrameRendered.value = false
    }

    // Show cover image only before first frame
    VideoCardFirstFrameCoverImage(
        bitmap = imageBitmap.value,
        firstFrameRendered = firstFrameRendered.value
    )

}
