/*
 * Shows a video through an AdaptivePlayer in Compose. VideoPlayView builds a TextureView whose
 * ready surface is stored in state and passed to PlaybackFocusObserver, which drives the player
 * from the focus state read from composition locals. Player callbacks return as UI playback
 * events, thumbnail and shimmer toggles, and a stream string whose resolution re-fits the texture.
 * Leaving composition stops the player and releases its surfaces.
 */
package com.melravo.playercore.ui

import android.content.Context
import android.view.Surface
import android.view.TextureView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlaybackException
import com.melravo.playercore.api.adaptive.AdaptivePlayer
import com.melravo.playercore.api.adaptive.PlayerConfig
import com.melravo.playercore.listener.PlayerListener
import com.melravo.playercore.model.PlaybackEvent
import com.melravo.playercore.model.PlayerEvent
import kotlinx.coroutines.flow.collectLatest

/**
 * The body runs on every recomposition, so each when branch repeats its calls; only the Focus
 * setup is guarded, by isFocused.
 */
@Composable
fun PlaybackFocusObserver(
    surface: Surface?,
    onStreamDataResolved: (String) -> Unit,
    thumbnailVisibility: (Boolean) -> Unit,
    showShimmer: MutableState<Boolean>,
    playerController: AdaptivePlayer
) {
    // Locals used below through safe calls may be null, in which case that bridge simply does
    // nothing.
    val playerEventSource = LocalEventSource.current
    var audioState = LocalPlayingState.current
    var playerFlow = LocalUiEvent.current
    var uiProgressFlow = LocalUiProgress.current
    val videoSpec = LocalVideoSpec.current
    var uiEventFlow = LocalUiEventFlow.current
    val uiTriggerEvent = LocalUiPlayerEvent.current

    // False means the next Focus must still run setup and play.
    val isFocused = remember { mutableStateOf(false) }

    // Keyed on Unit: one collector mirrors audio-state values for as long as this observer stays
    // composed.
    LaunchedEffect(Unit) {
        playerController.audioState().collectLatest { audioEnabled ->
            audioState?.value = audioEnabled
        }
    }

    // Exists only while the state is Focus; any other state removes it from composition and
    // cancels the progress collection.
    if (uiTriggerEvent is FocusState.Focus) {
        LaunchedEffect(Unit) {
            playerController.progressFlow()?.collectLatest { progress ->
                if (progress != null)
                    uiProgressFlow?.emit(progress)
            }
        }
    }

    LaunchedEffect(Unit) {
        playerFlow?.collectLatest { playerEvent ->
            if (playerEvent == PlayerEvent.ToggleAudio) {
                // Negating the current value makes successive ToggleAudio events alternate.
                playerController.setAudioState(!playerController.audioState().value)
            }
        }
    }

    DisposableEffect(Unit) {
        FocusResetEffect(isFocused)
    }

    // Remembered once, so every setup call gets the same listener, holding the callbacks and flow
    // captured on the first composition.
    val playerListener = remember {
        object : PlayerListener {
            override fun onError(error: ExoPlaybackException) {
            }

            override fun onBuffering() {
                // tryEmit does not suspend, so it works from this plain callback; its result is
                // not checked.
                uiEventFlow?.tryEmit(PlaybackEvent.Buffering)
            }

            override fun onEnded() {
                uiEventFlow?.tryEmit(PlaybackEvent.Ended)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                uiEventFlow?.tryEmit(if (isPlaying) PlaybackEvent.Playing else PlaybackEvent.Paused)
            }

            /**
             * The first rendered frame hides both the shimmer and the thumbnail.
             */
            override fun onRenderedFirstFrame() {
                showShimmer.value = false
                thumbnailVisibility.invoke(false)
            }

            override fun onIdle() {
                uiEventFlow?.tryEmit(PlaybackEvent.Idle)
            }

            override fun onReady() {
                uiEventFlow?.tryEmit(PlaybackEvent.Ready)
            }

            override fun onShowThumbnail() {
                thumbnailVisibility.invoke(true)
            }

            override fun onStreamDataResolved(data: String?) {
                if (data != null) {
                    onStreamDataResolved.invoke(data)
                }
            }
        }
    }

    when (uiTriggerEvent) {
        is FocusState.Focus -> {
            if (!isFocused.value) {
                playerController.setup(
                    videoSpec, playerListener, PlayerConfig(0), playerEventSource
                )
                playerController.play()
                isFocused.value = true
            }
            // Repeated on each Focus recomposition, so a surface that becomes ready after setup
            // still reaches the player.
            surface?.let { playerController.setSurface(it) }
        }

        is FocusState.OutOfFocus -> {
            // Clearing the flag lets the next Focus set up and play again.
            isFocused.value = false
            playerController.stop()
        }

        is FocusState.Start -> {
            // Shows the thumbnail and runs setup without play; isFocused stays false, so a later
            // Focus runs setup again.
            LaunchedEffect(Unit) {
                thumbnailVisibility.invoke(true)
                playerController.setup(
                    videoSpec, playerListener, PlayerConfig(0), playerEventSource
                )
            }
        }

        is FocusState.Pause -> {
            playerController.pause()
        }

        is FocusState.Resume -> {
            playerController.resume()
        }
    }
}

/**
 * Draws nothing without both a player and a media URL; state remembered inside that branch is
 * recreated if the branch is left and re-entered.
 */
@Composable
fun VideoPlayView(
    modifier: Modifier = Modifier,
    cardGradient: (@Composable BoxScope.() -> Unit)? = null,
    mediaProgressBar: (@Composable BoxScope.() -> Unit)? = null,
    bottomGradient: (@Composable BoxScope.() -> Unit)? = null,
    muteIcon: (@Composable BoxScope.() -> Unit)? = null,
) {
    val playerController = LocalPlayer.current
    val videoSpec = LocalVideoSpec.current

    if (videoSpec?.mediaUrl != null && playerController != null) {
        val surfaceWrapper = remember { mutableStateOf<Surface?>(null) }
        val context = LocalContext.current
        // Returned by the AndroidView factory, so this same view later receives setTransform.
        val textureView: MutableState<TextureView> = remember { mutableStateOf(TextureView(context)) }
        val showThumbnail = remember { mutableStateOf(false) }
        val showShimmer = remember { mutableStateOf(true) }
        val surfaceTextureListener = remember { SurfaceTextureListener() }
        val thumbnailLoaded = remember { mutableStateOf(false) }

        // Shared with ScaledSurfaceListener; the stream callback reads the size and may replace
        // the ratio.
        val containerWidth = remember { mutableIntStateOf(648) }
        val containerHeight = remember { mutableIntStateOf(1368) }
        val videoAspectRatio = remember { mutableFloatStateOf(0.6666667f) }

        Box(modifier = modifier
            .fillMaxSize()
            .shimmerAnimation(
                size = 0f,
                gradient = listOf(Color(0xFFEAEAEA), Color(0xFFFEFEFE), Color(0xFFEAEAEA))
            )) {
            Box(Modifier.fillMaxSize()) {
                // update installs a ScaledSurfaceListener whose onSurfaceReady stores the surface
                // in surfaceWrapper, recomposing this view so the observer receives it.
                AndroidView(
                    factory = { _: Context ->
                        textureView.value
                    },
                    modifier = Modifier,
                    update = { tView ->
                        tView.surfaceTextureListener = ScaledSurfaceListener(
                            containerWidth, containerHeight, videoAspectRatio,
                            textureView = tView,
                            onSurfaceReady = { surface ->
                                surfaceWrapper.value = surface
                            }, surfaceTextureListener
                        )
                    }
                )

                // assignColors sets thumbnailLoaded, which the debug text view reads.
                VideoThumbnailView(
                    videoSpec.mediaUrl,
                    videoSpec.mediaUrl,
                    videoSpec.thumbnail,
                    showThumbnail.value,
                    assignColors = { thumbnailLoaded.value = it }
                )

                // Overlays are drawn in this order inside the Box, so later slots appear above
                // earlier ones.
                cardGradient?.invoke(this)
                bottomGradient?.invoke(this)
                muteIcon?.invoke(this)
                mediaProgressBar?.invoke(this)
                DebugVideoEventTextView(thumbnailLoaded)
            }
        }

        // The letterbox matrix is built from the stream aspect and the current container size, and
        // is applied before the stored ratio is considered.
        PlaybackFocusObserver(
            surfaceWrapper.value,
            onStreamDataResolved = {
                val resolution = VideoScaling.parseResolution(it)
                val streamAspect = resolution[0].toFloat() / resolution[1].toFloat()
                val newMatrix = VideoScaling.letterboxMatrix(streamAspect, containerWidth.intValue, containerHeight.intValue)
                textureView.value.setTransform(newMatrix)
                // Adopt the stream's aspect ratio only when its orientation differs from the current one.
                if ((streamAspect < 1f && videoAspectRatio.floatValue > 1f) ||
                    (streamAspect > 1f && videoAspectRatio.floatValue < 1f)
                ) {
                    // Example: 1920 by 1080 gives about 1.78; against a ratio below 1 it becomes
                    // 1.78, while 1080 by 1920 (0.5625) leaves it; an aspect of exactly 1 never
                    // replaces it.
                    videoAspectRatio.floatValue = streamAspect
                }
            },
            thumbnailVisibility = {
                showThumbnail.value = it
            },
            showShimmer = showShimmer,
            playerController = playerController,
        )

        // Runs teardown once, when this branch leaves composition.
        DisposableEffect(Unit) {
            PlayerDisposableEffect(
                playerController,
                surfaceTextureListener,
                surfaceWrapper
            )
        }
    }
}
