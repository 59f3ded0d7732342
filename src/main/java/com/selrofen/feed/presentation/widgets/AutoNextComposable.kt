/*
 * Drives auto-next for article, static ad, video ad and carousel video widgets by giving
 * AutoNextLifecycleTracker start and cancel lambdas and passing timing to FeedViewModel. The
 * article, static ad and video ad handlers each keep one pending Job in an AtomicReference.
 * Starting cancels that Job, waits AUTO_NEXT_TRIGGER_DELAY_MS and calls startAutoNext if auto-next
 * is still enabled. Cancelling clears the Job and reports WIDGET_OUT_OF_FOCUS. The video ad path
 * also waits for its ad video to be idle before reporting minimum time, and carousel videos feed
 * either a timer or player events to the view model.
 */
package com.selrofen.feed.presentation.widgets

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ripple.p
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.rememberCoroutineScope
import com.selrofen.feed.domain.models.autonext.CancelReason
import com.selrofen.feed.domain.models.widgets.fullscreen.AdWidgetData
import com.selrofen.feed.domain.models.widgets.fullscreen.ArticleWidgetData
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget
import com.selrofen.feed.presentation.view.MobileAdInteractionObserver
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import com.melravo.playercore.api.PlayerAnalytics
import com.melravo.playercore.model.PlaybackProgress
import com.melravo.playercore.ui.OMNIA_LOCAL_VIDEO_PROGRESS_FLOW_PROVIDER
import com.melravo.playercore.ui.OMNIA_PLAYER_ANALYTICS_COMPOSABLE_PROVIDER
import glance.mobile.ads.core.models.AdEvent
import glance.mobile.ads.model.AdPlacement
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Starts a delayed auto-next for an article widget and cancels it, through the same pending-Job
 * holder for both actions.
 */
@Composable
internal fun AutoNextArticleHandler(
    index: Int,
    widgetData: ArticleWidgetData
) {
    val viewModel: FeedViewModel = koinViewModel()
    val scope = rememberCoroutineScope()
    // Remembered so every lambda call and recomposition shares one holder, letting a cancel reach
    // the Job that an earlier start launched.
    val autoNextJob = remember { AtomicReference<Job?>(null) }
    // Scoped to the hosting activity, so the tab state is shared across screens; the cast throws
    // ClassCastException if the context is not an AppCompatActivity.
    val homeViewModel: HomeViewModel = koinViewModel(
        viewModelStoreOwner = (LocalContext.current as AppCompatActivity)
    )
    // The tracker lambdas read these State holders instead of the parameters, so a later call sees
    // the newest widget data and index.
    val currentWidgetData= rememberUpdatedState(widgetData)
    val currentIndex = rememberUpdatedState(index)

    // The first and third lambdas start auto-next, and the second and fourth cancel it.
    AutoNextLifecycleTracker(
        {
            if (currentWidgetData.value.autoNextEnabled) {
                startArticleAutoNext(homeViewModel, autoNextJob, scope, currentWidgetData, viewModel, currentIndex)
            }
        },
        {
            // Cancelling before clearing the reference stops a pending delay from calling
            // startAutoNext after the widget has lost focus.
            autoNextJob.get()?.cancel()
            autoNextJob.set(null)
            viewModel.cancelAutoNext(currentIndex.value, CancelReason.WIDGET_OUT_OF_FOCUS)
        },
        {
            if (currentWidgetData.value.autoNextEnabled) {
                startArticleAutoNext(homeViewModel, autoNextJob, scope, currentWidgetData, viewModel, currentIndex)
            }
        },
        {
            autoNextJob.get()?.cancel()
            autoNextJob.set(null)
            viewModel.cancelAutoNext(currentIndex.value, CancelReason.WIDGET_OUT_OF_FOCUS)
        }
    )
}

/**
 * Follows the same start and cancel flow as the article handler, for static ad widgets.
 */
@Composable
internal fun AutoNextMobileStaticAdHandler(
    index: Int,
    widgetData: AdWidgetData
) {
    val viewModel: FeedViewModel = koinViewModel()
    val scope = rememberCoroutineScope()
    val autoNextJob = remember { AtomicReference<Job?>(null) }
    val homeViewModel: HomeViewModel = koinViewModel(
        viewModelStoreOwner = (LocalContext.current as AppCompatActivity)
    )
    val currentWidgetData= rememberUpdatedState(widgetData)
    val currentIndex = rememberUpdatedState(index)

    AutoNextLifecycleTracker(
        {
            if (currentWidgetData.value.autoNextEnabled) {
                startMobileStaticAdAutoNext(homeViewModel, autoNextJob, scope, currentWidgetData, viewModel, currentIndex)
            }
        },
        {
            autoNextJob.get()?.cancel()
            autoNextJob.set(null)
            viewModel.cancelAutoNext(currentIndex.value, CancelReason.WIDGET_OUT_OF_FOCUS)
        },
        {
            if (currentWidgetData.value.autoNextEnabled) {
                startMobileStaticAdAutoNext(homeViewModel, autoNextJob, scope, currentWidgetData, viewModel, currentIndex)
            }
        },
        {
            autoNextJob.get()?.cancel()
            autoNextJob.set(null)
            viewModel.cancelAutoNext(currentIndex.value, CancelReason.WIDGET_OUT_OF_FOCUS)
        }
    )
}

/**
 * Video ads need the delay to elapse and the ad video to be idle or unseen before minimum time is
 * reported.
 */
@Composable
internal fun AutoNextMobileVideoAdHandler(
    index: Int,
    widgetData: AdWidgetData
) {
    val feedViewModel: FeedViewModel = koinViewModel()
    val scope = rememberCoroutineScope()
    val autoNextJob = remember { AtomicReference<Job?>(null) }
    // True only after a started Job has finished its delay, and reset to false by each cancel or
    // restart.
    val minTimeFinished = remember { mutableStateOf(false) }
    // Stays null until the observer delivers a video event, and a null value counts as idle below.
    val videoState = remember { mutableStateOf<AdEvent.Video?>(null) }
    val currentWidgetData= rememberUpdatedState(widgetData)
    val currentIndex = rememberUpdatedState(index)

    // Track the latest video ad state for this placement
    MobileAdInteractionObserver(
        placement = AdPlacement.HL_HOME_HORZ,
        onAdEvent = { event ->
            when (event.data) {
                is AdEvent.Video -> {
                    // Any event whose data is not AdEvent.Video leaves the stored state unchanged.
                    videoState.value = event.data as AdEvent.Video
                }
            }
        }
    )

    // Report once the minimum time has passed and the video is idle or absent
    LaunchedEffect(minTimeFinished.value, videoState.value) {
        // Re-runs when either key changes, so a video still playing when the delay ends is
        // reported later, once an Idle event arrives.
        if (minTimeFinished.value &&
            (videoState.value == null || videoState.value is AdEvent.Video.Idle)
        ) {
            feedViewModel.onMinTimeFinished(
                index = currentIndex.value,
                widgetId = currentWidgetData.value.id
            )
        }
    }

    AutoNextLifecycleTracker(
        {
            if (currentWidgetData.value.autoNextEnabled) {
                startMobileVideoAutoNext(autoNextJob, minTimeFinished, scope, feedViewModel, currentIndex, currentWidgetData)
            }
        },
        {
            // Cleared first so that the LaunchedEffect above cannot report minimum time for a
            // widget that is out of focus.
            minTimeFinished.value = false
            autoNextJob.get()?.cancel()
            autoNextJob.set(null)
            feedViewModel.cancelAutoNext(currentIndex.value, CancelReason.WIDGET_OUT_OF_FOCUS)
        },
        {
            if (currentWidgetData.value.autoNextEnabled) {
                startMobileVideoAutoNext(autoNextJob, minTimeFinished, scope, feedViewModel, currentIndex, currentWidgetData)
            }
        },
        {
            minTimeFinished.value = false
            autoNextJob.get()?.cancel()
            autoNextJob.set(null)
            feedViewModel.cancelAutoNext(currentIndex.value, CancelReason.WIDGET_OUT_OF_FOCUS)
        }
    )
}

/**
 * Uses two lambdas: start begins video playback when the carousel has a video, and cancel reports
 * WIDGET_OUT_OF_FOCUS with no Job involved.
 */
@Composable
internal fun AutoNextVideoHandler(
    index: Int,
    widgetData: FullscreenCarouselWidget
) {
    val playerAnalytics = OMNIA_PLAYER_ANALYTICS_COMPOSABLE_PROVIDER.current
    val uiProgressFlow = OMNIA_LOCAL_VIDEO_PROGRESS_FLOW_PROVIDER.current
    val viewModel: FeedViewModel = koinViewModel()

    AutoNextLifecycleTracker(
        {
            if (widgetData.hasVideo) {
                viewModel.startVideo(index, widgetData.videoData.id)
            }
        },
        {
            viewModel.cancelAutoNext(index, CancelReason.WIDGET_OUT_OF_FOCUS)
        }
    )

    // Trigger the actual auto-next countdown / player event collection
    TriggerAutoNextVideo(widgetData, uiProgressFlow, viewModel, index, playerAnalytics)
}


/**
 * Emits nothing when the widget has no video.
 */
@Composable
private fun TriggerAutoNextVideo(
    widgetData: FullscreenCarouselWidget,
    uiProgressFlow: Flow<PlaybackProgress>?,
    viewModel: FeedViewModel,
    index: Int,
    playerAnalytics: PlayerAnalytics?
) {
    if (widgetData.hasVideo) {
        val glanceId = widgetData.videoData.id
        // Compared against elapsed milliseconds in the timer loop below.
        val duration = widgetData.videoDuration
        // Keyed on Unit, so the block starts once when it enters composition; later index or
        // widgetData values do not restart it.
        LaunchedEffect(Unit) {
            // Timer-driven progress when true, otherwise player events drive auto-next
            if (p.w(widgetData)) {
                // The progress is reset to 0 before the timer, which starts its count at 0.
                viewModel.resetProgress(0)

                // Emits 0, 1000, 2000 and so on while elapsed ≤ duration; for duration 3500 it
                // emits 0, 1000, 2000 and 3000 and stops at 4000.
                val timerFlow = flow {
                    var elapsed = 0L
                    while (elapsed <= duration) {
                        emit(elapsed)
                        delay(1000L)
                        elapsed += 1000L
                    }
                }
                // The progress reset above has already run, but no elapsed updates follow.
                if (uiProgressFlow == null) return@LaunchedEffect

                // combine waits until the sampled progress flow has emitted once, then emits on
                // every timer tick or progress sample, so the same elapsed value can be reported
                // more than once.
                combine(timerFlow, uiProgressFlow.sample(500L)) { elapsed, _ -> elapsed }
                    .collect { elapsed ->
                        viewModel.onElapsedDuration(
                            index = index,
                            duration = elapsed,
                            widgetId = glanceId
                        )
                    }
            } else {
                // With no analytics or a null event flow, nothing is collected and the view model
                // gets no player events.
                val analyticsInstance = playerAnalytics ?: return@LaunchedEffect
                analyticsInstance.playerEvents()?.collect { event ->
                    viewModel.onPlayerEvent(
                        index = index,
                        event = event,
                        widgetId = glanceId
                    )
                }
            }
        }
    }
}

/**
 * Only schedules when this widget's id matches the home view model's current tab id; otherwise any
 * earlier Job is left untouched.
 */
private fun startArticleAutoNext(
    homeViewModel: HomeViewModel,
    autoNextJob: AtomicReference<Job?>,
    scope: CoroutineScope,
    widgetData: State<ArticleWidgetData>,
    viewModel: FeedViewModel,
    currentIndex: State<Int>
) {
    if (widgetData.value.id == homeViewModel.currentTabState().id) {
        // Cancel any previous job safely
        autoNextJob.get()?.cancel()

        // The Job is launched in the composition scope, so it is also cancelled when the handler
        // leaves composition.
        val job = scope.launch {
            delay(AUTO_NEXT_TRIGGER_DELAY_MS)
            // Checked again after the delay because the State may have turned auto-next off in the
            // meantime.
            if (widgetData.value.autoNextEnabled) {
                viewModel.startAutoNext(currentIndex.value, CancelReason.WIDGET_OUT_OF_FOCUS)
            }
        }
        // Replaces the cancelled Job, so the holder always refers to the latest launch.
        autoNextJob.set(job)
    }
}

/**
 * Has the same tab-id check and delayed launch as startArticleAutoNext, for static ad data.
 */
private fun startMobileStaticAdAutoNext(
    homeViewModel: HomeViewModel,
    autoNextJob: AtomicReference<Job?>,
    scope: CoroutineScope,
    widgetData: State<AdWidgetData>,
    viewModel: FeedViewModel,
    currentIndex: State<Int>
) {
    if (widgetData.value.id == homeViewModel.currentTabState().id) {
        // Cancel any previous job safely
        autoNextJob.get()?.cancel()

        val job = scope.launch {
            delay(AUTO_NEXT_TRIGGER_DELAY_MS)
            if (widgetData.value.autoNextEnabled) {
                viewModel.startAutoNext(currentIndex.value, CancelReason.WIDGET_OUT_OF_FOCUS)
            }
        }
        autoNextJob.set(job)
    }
}

/**
 * Unlike the article and static ad starters, this one does not check the current tab id.
 */
private fun startMobileVideoAutoNext(
    autoNextJob: AtomicReference<Job?>,
    minTimeFinished: MutableState<Boolean>,
    scope: CoroutineScope,
    viewModel: FeedViewModel,
    currentIndex: State<Int>,
    widgetData: State<AdWidgetData>
) {
    // Cancel any previous job safely
    autoNextJob.get()?.cancel()
    // Reset before launching so a restart does not keep the true value from an earlier run and
    // report minimum time at once.
    minTimeFinished.value = false

    val job = scope.launch {
        delay(AUTO_NEXT_TRIGGER_DELAY_MS)
        if (widgetData.value.autoNextEnabled) {
            // Set before startAutoNext, which triggers the minimum-time check in
            // AutoNextMobileVideoAdHandler.
            minTimeFinished.value = true
            viewModel.startAutoNext(currentIndex.value, CancelReason.WIDGET_OUT_OF_FOCUS)
        }
    }
    autoNextJob.set(job)
}
