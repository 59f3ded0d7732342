/*
 * Ties a feed widget's visibility lifecycle to session start and end callbacks, and passes the
 * current CTA action bar event to the wrapped content. VideoContentViewTracker builds remembered
 * callbacks from the feed and home view models and hands them to VideoContentLifecycle. That
 * composable collects widget resume and pause events, ends a running session on pull-to-refresh,
 * and sets up a lifecycle-keyed disposable effect, with a shared widgetStarted flag pairing starts
 * and ends.
 */
package com.selrofen.feed.presentation.view

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrofen.feed.domain.models.view.ActionBarCtaData
import com.selrofen.feed.domain.models.view.ActionBarEvent
import com.selrofen.feed.domain.usecases.ActionBarUseCase
import com.selrofen.feed.presentation.commons.LocalCtaActionBarEvent
import com.selrofen.feed.presentation.commons.LocalWidgetEventTracker
import com.selrofen.feed.presentation.commons.LocalWidgetViewLifecycleFlow
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.SwipeToRefreshTracker
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import glance.internal.sdk.commons.analytics.AnalyticsSource
import kotlinx.coroutines.Job
import org.koin.androidx.compose.koinViewModel

@Composable
fun VideoContentViewTracker(
    actionBarUseCase: ActionBarUseCase,
    content: @Composable () -> Unit,
) {
    // Remembered holder passed to the start callback, starting from a default AnalyticsSource.
    val currentAnalyticsSource = remember { mutableStateOf(AnalyticsSource()) }
    val feedViewModel = koinViewModel<FeedViewModel>()
    val ctaActionBarState = remember { mutableStateOf<ActionBarEvent?>(null) }
    // Requires the local context to be an AppCompatActivity itself; any other context type makes
    // this cast throw.
    val activity = LocalContext.current as AppCompatActivity
    // Scoped to the activity, so this HomeViewModel instance reaches beyond this composable.
    val homeViewModel = koinViewModel<HomeViewModel>(viewModelStoreOwner = activity)
    val feedTracker = LocalWidgetEventTracker.current
    // The start callback is not keyed on the tracker, so it reads it through this state, which the
    // effect below updates whenever the provided tracker changes.
    val currentFeedTracker = remember { mutableStateOf(feedTracker) }

    LaunchedEffect(feedTracker) {
        currentFeedTracker.value = feedTracker
    }

    val onWidgetStarted = remember(feedViewModel, actionBarUseCase) {
        widgetStartedCallback(
            feedViewModel,
            currentFeedTracker,
            actionBarUseCase,
            currentAnalyticsSource,
            ctaActionBarState
        )
    }
    val onWidgetEnd = remember(homeViewModel, feedViewModel) {
        widgetEndCallback(ctaActionBarState, homeViewModel, feedViewModel)
    }
    VideoContentLifecycle(
        actionBarUseCase = actionBarUseCase,
        feedViewModel = feedViewModel,
        onWidgetStarted = onWidgetStarted,
        onWidgetEnd = onWidgetEnd
    )
    // Reading .value here recomposes this scope when the event changes, so content gets the newest
    // event, or null before any arrives.
    CompositionLocalProvider(
        LocalCtaActionBarEvent provides ctaActionBarState.value
    ) {
        content()
    }
}

@Composable
fun VideoContentLifecycle(
    actionBarUseCase: ActionBarUseCase?,
    feedViewModel: FeedViewModel,
    onWidgetStarted: (ActionBarCtaData?) -> Unit,
    onWidgetEnd: () -> Unit,
) {
    val widgetViewLifecycleFlow = LocalWidgetViewLifecycleFlow.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Shared with the collector, the refresh callback and lifecycleEffect; checking it before
    // onWidgetEnd and resetting it after gives one end per start.
    val widgetStarted = remember { mutableStateOf(false) }
    val ctaActionBarState = remember { mutableStateOf<ActionBarEvent?>(null) }
    val observeCtaActionJob = remember { mutableStateOf<Job?>(null) }
    // A new flow or use case cancels the old collection along with jobs launched in its scope.
    LaunchedEffect(
        key1 = widgetViewLifecycleFlow,
        key2 = actionBarUseCase
    ) {
        widgetViewLifecycleFlow?.collect(
            WidgetViewLifecycleCollector(
                ctaActionBarState,
                widgetStarted,
                onWidgetStarted,
                observeCtaActionJob,
                this,
                onWidgetEnd,
                feedViewModel,
                actionBarUseCase,
            )
        )
    }
    // A pull-to-refresh ends the widget session that is currently running
    SwipeToRefreshTracker(
        callback = {
            if (widgetStarted.value) {
                onWidgetEnd()
                widgetStarted.value = false
            }
        }
    )
    DisposableEffect(
        key1 = lifecycleOwner
    ) {
        lifecycleEffect(
            lifecycleOwner,
            widgetStarted,
            onWidgetEnd,
            observeCtaActionJob,
            ctaActionBarState,
        )
    }
}
