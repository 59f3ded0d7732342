/*
 * Shows an in-video ad over feed playback in Compose, driven by FeedViewModel's adState flow.
 * InVideoAdView keeps everything hidden until FullscreenAdPrompt starts it, then composes
 * FocusableInVideoAdContent. That content watches playback progress until the viewed duration
 * reaches the threshold, then reports OpportunityReached. It also maps Visible and Collapsed
 * states to callbacks that pause or resume the player. InVideoAnimatedAdView renders a Visible
 * state with a fade, plays any mobile ad and runs a countdown timer. It reports Finished once the
 * timer ends and the ad video has ended or never reported a state, and resets the ad state when it
 * leaves composition.
 */
package com.selrofen.feed.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.selrofen.composable.repository.compose.Timer
import com.selrofen.feed.domain.models.ads.AdAction
import com.selrofen.feed.domain.models.ads.AdState
import com.selrofen.feed.domain.models.view.FeedViewEvent
import com.selrofen.feed.domain.models.view.PlayerEvent
import com.selrofen.feed.domain.models.view.VideoAdTrackingConfig
import com.selrofen.feed.domain.models.widgets.fullscreen.AdWidgetData
import com.selrofen.feed.presentation.renderer.ContentRenderer
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.MobileAdUnlockInitiator
import com.selrofen.feed.presentation.widgets.rememberInVideoAdState
import com.selrofen.feed.presentation.widgets.video.fs.FullscreenAdPrompt
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.melravo.playercore.ui.LocalPlaybackProgressFlow
import com.melravo.playercore.ui.LocalPlayerController
import glance.mobile.ads.core.models.MobileAdEvent
import glance.mobile.ads.model.AdPlacement
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Draws the ad content full size on black with the layout's padding. The countdown overlay appears
 * only when the ad content holds no mobile ad, and isVisible and duration are passed straight to
 * it.
 */
@Composable
internal fun InVideoAdWidget(modifier: Modifier, index : Int, data: AdWidgetData, isVisible: Boolean, duration: Long) {
    val contentRenderer = koinInject<ContentRenderer>()
    Box(modifier) {
        contentRenderer.render(index, data.adViewData, Modifier
                .fillMaxSize()
                .background(Color.Black, RectangleShape)
                .padding(data.layout.padding))
        if(!data.adViewData.adContent.hasAd()) {
            InVideoAdCountdown(modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(12.dp), isVisible = isVisible, duration = duration)
        }
    }
}

/**
 * adOpportunity latches. Once collection sets it to true, takeWhile ends the flow before it can be
 * written again, so OpportunityReached is reported at most once per composition of this content.
 */
@Composable
internal fun FocusableInVideoAdContent(
    index: Int,
    inVideoAdViewData: VideoAdTrackingConfig,
    onAdVisible: () -> Unit,
    onAdInvisible: () -> Unit,
    onDisposed: () -> Unit
) {
    val feedViewModel = koinViewModel<FeedViewModel>()
    val adState by feedViewModel.adState.collectAsState()
    val adOpportunity = remember { mutableStateOf(false) }
    // Re-runs on each new adState value: Idle does nothing, Visible calls onAdVisible and
    // Collapsed calls onAdInvisible.
    LaunchedEffect(adState) {
        when (adState) {
            AdState.Idle -> Unit
            is AdState.Visible -> onAdVisible()
            is AdState.Collapsed -> onAdInvisible()
        }
    }
    InVideoAnimatedAdView(index, inVideoAdViewData, adState)
    val progress = LocalPlaybackProgressFlow.current

    // Watch playback until the viewed duration reaches the ad threshold
    LaunchedEffect(progress) {
        // A null progress flow means the threshold is never checked and no opportunity is
        // reported. With a threshold of 5000 and viewed durations of 4000 then 5200, the second
        // emission sets the latch and the next emission ends collection.
        progress?.takeWhile { !adOpportunity.value }
                ?.collect {
                    adOpportunity.value = viewedDurationOf(it) >= inVideoAdViewData.viewedThreshold
                }
    }
    // Runs once with false and returns at once. After the flip to true it reads one more progress
    // value to send the current viewed duration, which is null if there is no flow or it emits
    // nothing.
    LaunchedEffect(adOpportunity.value) {
        if(!adOpportunity.value) return@LaunchedEffect
        val viewedDuration = progress?.firstOrNull()?.let { viewedDurationOf(it) }
        feedViewModel.updateAdState(AdAction.OpportunityReached(index, viewedDuration))
    }
    // onDisposed fires once, when this content leaves composition, for example after onAbort
    // clears viewAd.
    DisposableEffect(Unit) {
        onDispose {
            onDisposed()
        }
    }
}

/**
 * viewAd starts false, so no ad content composes until the prompt's onStart. onStart also resets
 * the view model's ad state in a coroutine tied to this composable.
 */
@Composable
fun InVideoAdView(index: Int, viewData: VideoAdTrackingConfig) {
    val feedViewModel = koinViewModel<FeedViewModel>()
    val scope = rememberCoroutineScope()
    val viewAd = remember { mutableStateOf(false) }
    val playerController = LocalPlayerController.current
    FullscreenAdPrompt(
        onStart = {
            viewAd.value = true
            scope.launch { feedViewModel.updateAdState(AdAction.Reset) }
        },
        onAbort = { viewAd.value = false }
    )

    if (viewAd.value) {
        // playerController may be null, in which case only the view-model calls run on show and
        // hide.
        FocusableInVideoAdContent(
            index = index,
            inVideoAdViewData = viewData,
            onAdVisible = {
                playerController?.pauseAd()
                scope.launch { feedViewModel.onViewEvent(FeedViewEvent.Player(PlayerEvent.InVideoAdShown)) }
            },
            onAdInvisible = {
                playerController?.resumeContent()
                feedViewModel.onInVideoAdHidden()
            },
            onDisposed = { feedViewModel.onInVideoAdDisposed() }
        )
    }
}

/**
 * localAdWidgetData is kept separately from adState so the exit fade still has widget data to draw
 * after adState leaves Visible.
 */
@Composable
internal fun InVideoAnimatedAdView(
        id: Int,
        data: VideoAdTrackingConfig,
        adState: AdState
) {
    val feedViewModel = koinViewModel<FeedViewModel>()
    // Throws if the context is not an AppCompatActivity. The HomeViewModel is scoped to the
    // activity rather than the nearest view-model owner.
    val activity = (LocalContext.current as AppCompatActivity)
    val homeViewModel: HomeViewModel = koinViewModel(viewModelStoreOwner = activity)
    val scope = rememberCoroutineScope()
    val inVideoAdState = rememberInVideoAdState(data.adState)
    val adVisible = remember { mutableStateOf(false) }
    val localAdWidgetData = remember { mutableStateOf<AdWidgetData?>(null) }
    val hasAdAnimCompleted = remember { mutableStateOf(false) }
    // Recomputed on each recomposition from the local widget data, and false while there is none.
    val hasMobileAd = localAdWidgetData.value?.adViewData?.adContent?.hasAd() ?: false
    val context = LocalContext.current
    val showUnlockPrompt = remember { mutableStateOf(false) }
    val adTimerFinished = remember { mutableStateOf(false) }
    val adVideoState = remember { mutableStateOf<MobileAdEvent.VideoState?>(null) }

    // A non-Visible state hides the widget but keeps its data for the fade-out. A Visible state
    // stores the data, reports Shown and starts playback when a mobile ad is present.
    LaunchedEffect(adState) {
        val widgetData = (adState as? AdState.Visible)?.data
        adVisible.value = widgetData != null
        if (widgetData == null) return@LaunchedEffect

        localAdWidgetData.value = widgetData
        feedViewModel.updateAdState(AdAction.Shown)
        localAdWidgetData.value?.adViewData?.adContent?.let { adContent ->
            if (adContent.hasAd()) {
                adContent.play()
            }
        }
    }

    AnimatedVisibility(
            visible = adVisible.value,
            enter = fadeIn(
                    animationSpec = tween(
                            durationMillis = data.animationConfig.entryAnimDurationMillis.toInt()
                    )
            ),
            exit = fadeOut(
                    animationSpec = tween(
                            durationMillis = data.animationConfig.exitAnimDurationMillis.toInt()
                    )
            ),
            label = "in_video",
    ) {
        localAdWidgetData.value?.let { adWidgetData ->
            InVideoAdWidget(
                modifier = Modifier,
                index = id,
                data = adWidgetData,
                isVisible = hasAdAnimCompleted.value,
                duration = data.duration
            )
        }
    }

    // A click opens the unlock prompt only when the ad carries unlock data and canRewardGlance
    // returns false. Video state events are stored for the finish check below.
    MobileAdInteractionObserver(
        placement = AdPlacement.HL_IN_VIDEO,
        onClick = {
            // Offer the unlock flow for the clicked ad's content
            if (localAdWidgetData.value?.adViewData?.unlock != null && !homeViewModel.canRewardGlance(context)) {
                showUnlockPrompt.value = true
            }
        },
        onVideoState = { state -> adVideoState.value = state }
    )

    if (adVisible.value) {
        // The Timer is composed only while the ad is visible, so hiding it removes the timer, and
        // integer division drops any sub-second remainder. With duration 10000 and entry 500 the
        // cutoff is 9500: at 10 seconds left 10000 > 9500, and at 9 left 9000 ≤ 9500, so the
        // countdown shows from the second tick.
        Timer(
            duration = data.duration / 1000,
            onTick = { remainingSeconds, _ ->
                if (!hasMobileAd) {
                    hasAdAnimCompleted.value =
                        remainingSeconds * 1000 <= data.duration - data.animationConfig.entryAnimDurationMillis
                }
            },
            onFinish = { adTimerFinished.value = true }
        )

        // Report the finish once the timer is done and the ad video has ended or is absent
        LaunchedEffect(adTimerFinished.value, adVideoState.value) {
            // If the ad video is still playing when the timer ends, Finished waits until an Ended
            // state arrives, because this effect re-runs when either key changes.
            if (adTimerFinished.value) {
                val videoState = adVideoState.value
                if (videoState == null || videoState is MobileAdEvent.VideoState.Ended) {
                    scope.launch { feedViewModel.updateAdState(AdAction.Finished) }
                }
            }
        }
    }

    // The prompt stays composed until its onDismiss clears the flag.
    if (showUnlockPrompt.value) {
        MobileAdUnlockInitiator(
            unlockAnalytics = localAdWidgetData.value?.adViewData?.unlock?.analyticsData,
            onDismiss = { showUnlockPrompt.value = false }
        )
    }

    // Uses the view model's scope for the reset because the rememberCoroutineScope scope is
    // cancelled when this composable leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            localAdWidgetData.value = null
            adVisible.value = false
            hasAdAnimCompleted.value = false
            showUnlockPrompt.value = false
            adVideoState.value = null
            feedViewModel.viewModelScope.launch { feedViewModel.updateAdState(AdAction.Reset) }
        }
    }
}
