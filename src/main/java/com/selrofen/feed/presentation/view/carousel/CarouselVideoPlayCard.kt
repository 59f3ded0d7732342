/*
 * Renders a carousel card for a video item. While isPlaying is true, it passes an injected player
 * controller, the video spec, a lifecycle value, mute state and event, action and playback-state
 * flows down through composition locals; otherwise it shows the thumbnail image. The card's
 * PlayerLifecycle state is set by the isPlaying flag, then by widget-view and fragment lifecycle
 * events, and finally set to Paused on disposal. CarouselVideoLoader reads the provided
 * playback-state flow and shows a spinner only once buffering persists. CardClickOverlay lays a
 * clickable box over the media area, and taps on it reach the feed event listener.
 */
package com.selrofen.feed.presentation.view.carousel

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrofen.composable.repository.compose.ColorTokens
import com.selrofen.composable.repository.compose.utils.DimensionTokens
import com.selrofen.composable.repository.compose.utils.SpacingTokens
import com.selrofen.composable.repository.compose.widgets.RemoteImage
import com.selrofen.feed.domain.models.widgets.CarouselWidget
import com.selrofen.feed.presentation.commons.LocalFragmentLifecycleEventFlow
import com.selrofen.feed.presentation.commons.LocalWidgetViewLifecycleFlow
import com.selrofen.feed.presentation.events.FeedEventListener
import com.selrofen.feed.presentation.media.PageCacheRequester
import com.selrofen.feed.presentation.state.FragmentLifecycleEvent
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import com.selrofen.feed.presentation.widgets.toPlayerLifecycle
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.melravo.playercore.api.PlayerAnalytics
import com.melravo.playercore.api.adaptive.PlayerController
import com.melravo.playercore.logging.PlayerLogger
import com.melravo.playercore.model.PlaybackState
import com.melravo.playercore.model.VideoSpec
import com.melravo.playercore.ui.LocalMuteState
import com.melravo.playercore.ui.LocalPlaybackStateFlow
import com.melravo.playercore.ui.LocalPlayerActionFlow
import com.melravo.playercore.ui.LocalPlayerAnalytics
import com.melravo.playercore.ui.LocalPlayerController
import com.melravo.playercore.ui.LocalPlayerEventFlow
import com.melravo.playercore.ui.LocalPlayerLifecycle
import com.melravo.playercore.ui.LocalVideoSpec
import com.melravo.playercore.ui.LocalWidgetCachingMediator
import com.melravo.playercore.ui.PlayerLifecycle
import com.melravo.playercore.ui.WidgetCachingMediator
import glance.content.sdk.ContentApi
import glance.ui.sdk.media.VolumeStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Collects whatever playback-state flow the surrounding composition provides. Buffering starts a
 * delayed job that turns showLoader on, and Ready turns it off and cancels any pending job. Other
 * states leave the loader as it is, and a null flow is never collected, so the spinner never
 * appears.
 */
@Composable
internal fun CarouselVideoLoader(modifier: Modifier) {
    val playbackStateFlow = LocalPlaybackStateFlow.current
    var showLoader by remember { mutableStateOf(false) }
    // Held in state so the Buffering branch can cancel an earlier pending job before starting a
    // new one, which keeps repeated Buffering emissions from stacking timers.
    var bufferingJob by remember { mutableStateOf<Job?>(null) }

    // Keyed on the flow instance, so a new flow cancels the old collection together with its child
    // delay job and starts over.
    LaunchedEffect(playbackStateFlow) {
        playbackStateFlow?.collect { state ->
            when (state) {
                PlaybackState.Buffering -> {
                    // Example: Buffering at 0 ms and again at 300 ms cancels the first timer, so
                    // the spinner appears at 800 ms unless Ready arrives first.
                    bufferingJob?.cancel()
                    // The loader only shows when buffering lasts longer than 500 ms
                    bufferingJob = launch {
                        delay(500)
                        showLoader = true
                    }
                }
                // Ready within the 500 ms window cancels the timer before it fires, so a short
                // stall shows no spinner at all.
                PlaybackState.Ready -> {
                    showLoader = false
                    bufferingJob?.cancel()
                    bufferingJob = null
                }
                else -> {}
            }
        }
    }
    if (showLoader) {
        CircularProgressIndicator(
            modifier = modifier.size(36.dp),
            color = Color.e,
            strokeWidth = 4.dp,
            backgroundColor = Color.d,
        )
        // Entered only while the spinner is on screen, so when showLoader turns false or the
        // loader leaves composition, onDispose cancels any pending job and clears the flag.
        DisposableEffect(Unit) {
            onDispose {
                bufferingJob?.cancel()
                showLoader = false
            }
        }
    }
}

/**
 * Chooses between live playback and a static thumbnail from isPlaying; both branches share the
 * same label, count badge and title below the media.
 */
@Composable
internal fun CarouselVideoPlayCard(
    item: CarouselWidget.VideoItem,
    videoSpec: VideoSpec,
    isPlaying: Boolean,
) {
    val eventListener = koinInject<FeedEventListener>()
    val playerController = koinInject<PlayerController>()
    val pageCacheRequester = koinInject<PageCacheRequester>()
    val contentApi = koinInject<ContentApi>()
    val playerLogger = koinInject<PlayerLogger>()
    val analytics = koinInject<PlayerAnalytics>()
    val volumeStore = koinInject<VolumeStore>()

    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // The cast requires LocalContext to be an AppCompatActivity, so the view model is scoped to
    // the activity; any other context type throws ClassCastException here.
    val homeViewModel = koinViewModel<HomeViewModel>(viewModelStoreOwner = context as AppCompatActivity)

    // The initial value follows isPlaying only at first composition; later changes of isPlaying
    // reach this state through the widget-lifecycle effect below.
    var lifecycle by remember {
        mutableStateOf<PlayerLifecycle>(if (isPlaying) PlayerLifecycle.Resumed else PlayerLifecycle.Initialized)
    }

    val playerEventFlow = remember { MutableSharedFlow<Any>() }
    val playerActionFlow = remember { MutableSharedFlow<Any>() }

    // With no replay, a 256-slot buffer and DROP_OLDEST, emit never suspends, a collector such as
    // the loader sees only states sent after it subscribes, and once 256 states are unread the
    // oldest are discarded.
    val playerStateFlow = remember {
        MutableSharedFlow<PlaybackState>(
            replay = 0,
            extraBufferCapacity = 256,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    }

    // Built from the mute flow's current value, so the first frame already has a mute state before
    // the collector below runs.
    val muteState = remember { mutableStateOf(androidx.collection.c.q(volumeStore.muteFlow().value)) }

    LaunchedEffect(Unit) {
        // collectLatest copies every mute change into muteState for as long as the card is
        // composed; the Unit key starts it once and never restarts it.
        volumeStore.muteFlow().collectLatest {
            muteState.value = it
        }
    }

    val widgetViewLifecycleFlow = LocalWidgetViewLifecycleFlow.current

    // Restarted whenever the provided flow or isPlaying changes. When the card is not playing, it
    // sets Paused and returns without collecting. When playing, it sets Resumed at once and then
    // follows widget events: Resumed or Visible resume, while Paused, Hidden and Destroyed are
    // mapped through toPlayerLifecycle.
    LaunchedEffect(widgetViewLifecycleFlow, isPlaying) {
        if (!isPlaying) {
            lifecycle = PlayerLifecycle.Paused
            return@LaunchedEffect
        } else {
            lifecycle = PlayerLifecycle.Resumed
        }
        // A null flow skips collection, leaving the lifecycle at Resumed.
        widgetViewLifecycleFlow?.collect { it ->
            when (it) {
                WidgetViewLifecycleEvent.Resumed, WidgetViewLifecycleEvent.Visible -> {
                    lifecycle = PlayerLifecycle.Resumed
                }

                WidgetViewLifecycleEvent.Paused, is WidgetViewLifecycleEvent.Hidden, WidgetViewLifecycleEvent.Destroyed -> {
                    lifecycle = toPlayerLifecycle(it)
                }

                else -> {}
            }
        }
    }

    val fragmentLifeCycleEventFlow = LocalFragmentLifecycleEventFlow.current
    // Collected only while playing. Paused, Stopped and a hide event call pause on the controller
    // as well as setting Paused, while a show event only sets Resumed without touching the
    // controller. This effect and the widget effect both write lifecycle, so the most recent event
    // from either wins.
    LaunchedEffect(fragmentLifeCycleEventFlow, isPlaying) {
        if (!isPlaying) {
            return@LaunchedEffect
        }

        fragmentLifeCycleEventFlow?.collect {
            when (it) {
                FragmentLifecycleEvent.Paused -> {
                    playerController.pause()
                    lifecycle = PlayerLifecycle.Paused
                }

                FragmentLifecycleEvent.Stopped -> {
                    playerController.pause()
                    lifecycle = PlayerLifecycle.Paused
                }

                is FragmentLifecycleEvent.VisibilityChanged -> {
                    if (!it.isVisible) {
                        playerController.pause()
                        lifecycle = PlayerLifecycle.Paused
                    } else {
                        lifecycle = PlayerLifecycle.Resumed
                    }
                }

                else -> {}
            }
        }
    }

    val thumbnailUrl = videoSpec.thumbnailUrl
    val title = item.title

    // Called in the composable body, so it runs on every recomposition of this card, not only
    // once.
    playerController.prepare(videoSpec, playerLogger)

    // Remembered against item and the injected objects, so the lambda is rebuilt when any of them
    // changes. Its argument is ignored, and each click launches onInteraction in the composition
    // scope, which is cancelled when the card leaves composition.
    val onCardClick: (Any?) -> Unit = remember(item, contentApi, homeViewModel, eventListener) {
        {
            val interactionData = item.interactionData
            scope.launch {
                eventListener.onInteraction(interactionData, context, null)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(DimensionTokens.cardHeight)
            .border(
                BorderStroke(DimensionTokens.borderWidth, ColorTokens.cardBorderColor),
                RoundedCornerShape(DimensionTokens.cornerRadius),
            )
            .background(ColorTokens.cardBackgroundColor, RoundedCornerShape(DimensionTokens.cornerRadius))
            .clip(RoundedCornerShape(DimensionTokens.cornerRadius)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.padding(
                start = SpacingTokens.mediaPadding,
                top = SpacingTokens.mediaPadding,
                end = SpacingTokens.mediaPadding,
            )
        ) {
            // Only the playing branch provides the player locals, so the loader and anything
            // inside this provider see this card's controller, spec, lifecycle and flows.
            if (isPlaying) {
                CompositionLocalProvider(
                    LocalPlayerController provides playerController,
                    LocalVideoSpec provides videoSpec,
                    LocalWidgetCachingMediator provides pageCacheRequester as WidgetCachingMediator<Any>,
                    LocalPlayerLifecycle provides lifecycle,
                    LocalPlayerEventFlow provides playerEventFlow,
                    LocalMuteState provides muteState,
                    LocalPlayerActionFlow provides playerActionFlow,
                    LocalPlaybackStateFlow provides playerStateFlow,
                    LocalPlayerAnalytics provides analytics,
                ) {
                    // The overlay is placed before the loader, so the spinner is drawn above it,
                    // centred in the Box.
                    CardClickOverlay(onClick = { onCardClick(null) })
                    CarouselVideoLoader(Modifier.align(Alignment.Center))
                }
            } else {
                RemoteImage(
                    imageUrl = thumbnailUrl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(DimensionTokens.mediaHeight)
                        .clip(RoundedCornerShape(DimensionTokens.cornerRadius)),
                    contentScale = ContentScale.Crop,
                )

                // Placed after the image, so the overlay sits on top and catches taps across the
                // media height.
                CardClickOverlay(onClick = { onCardClick(null) })
            }

            // Drawn after the media in both branches, so the label and badge appear above the
            // player or thumbnail.
            CarouselCardLabel(
                label = item.label,
                labelIcon = item.labelIcon,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(SpacingTokens.contentSpacing),
            )

            val mediaCount = item.mediaCount
            // A count of zero or less hides the badge entirely.
            if (mediaCount > 0) {
                CarouselCardCountBadge(
                    count = mediaCount,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(SpacingTokens.badgePadding),
                )
            }
        }

        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens.titleHorizontalPadding)
                .padding(top = SpacingTokens.contentSpacing)
        ) {
            // The title is capped at two lines, with overflow handled by the given TextOverflow
            // value.
            Text(
                text = title,
                color = ColorTokens.titleTextColor,
                overflow = TextOverflow.c,
                maxLines = 2,
                style = MaterialTheme.typography.e.copy(fontSize = 16.sp, fontWeight = FontWeight.k),
            )
        }
    }

    // The Unit key means onDispose runs only when the card leaves composition, setting Paused as
    // the last lifecycle value after any effect-driven change.
    DisposableEffect(Unit) {
        onDispose {
            lifecycle = PlayerLifecycle.Paused
        }
    }
}

/**
 * A box spanning the full width and the media height, with no background, so it draws nothing and
 * only makes the media area clickable.
 */
@Composable
internal fun CardClickOverlay(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(DimensionTokens.mediaHeight)
            .clickable(onClick = onClick)
    )
}
