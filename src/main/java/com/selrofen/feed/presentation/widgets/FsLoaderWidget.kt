/*
 * Shows a black full-screen placeholder with a delayed spinner, and reports a loader-shown
 * analytics event once the widget stops being visible. The composable keeps its timing, job,
 * network and visibility state in remembered MutableState holders. It hands those same holders to
 * LifecycleFlowCollector and LoaderDisposeEffect. Resume events start the timer and schedule the
 * spinner. A pause or leaving composition calls reportLoaderShown, which sends the event and
 * clears the start time. Because later calls then return early, a resume is reported at most once,
 * even when both a pause and disposal follow it.
 */
package com.selrofen.feed.presentation.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.selrofen.feed.domain.models.widgets.fullscreen.FsWidgetData
import com.selrofen.feed.presentation.events.FeedEvent
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.resolver.FeedSourceType
import com.selrofen.home.domain.resolver.FeedType
import com.selrofen.feed.presentation.commons.LocalLifecycleEventProvider
import com.selrofen.home.domain.resolver.feedTypeConfig
import com.selrofen.home.domain.resolver.resolveFsBundleFeedData
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import glance.internal.sdk.commons.DeviceNetworkType
import kotlinx.coroutines.Job

/**
 * Full-screen loader widget that displays a loading spinner.
 */
@Composable
fun FsLoaderWidget(
    index: Int,
    widgetData: FsWidgetData
) {
    // Keying on index and widgetData drops all remembered state and restarts every effect when
    // either changes, so a reused slot never carries timing from another widget.
    key(index, widgetData) {
        val feedViewModel: FeedViewModel = koinViewModel()
        val networkStateObserver: ConnectivityMonitor = koinInject()
        val widgetViewLifecycleFlow = LocalLifecycleEventProvider.current
        // Null means no resume is waiting to be reported; it is set on resume and cleared by
        // reportLoaderShown.
        val loaderStartTime = remember { mutableStateOf<Long?>(null) }
        // Holds the pending delayed-spinner coroutine so that a later resume or pause can cancel
        // it.
        val loaderJob = remember { mutableStateOf<Job?>(null) }
        val deviceNetworkType = remember { mutableStateOf<DeviceNetworkType?>(null) }
        val showLoader = remember { mutableStateOf(false) }
        val exitSource = remember { mutableStateOf<String?>(null) }

        // Reads the network type once on first composition, so a report has a value even before
        // any resume event refreshes it.
        LaunchedEffect(Unit) {
            deviceNetworkType.value = networkStateObserver.networkType
        }

        // Collection lasts as long as this effect; when the provided flow is null nothing is
        // collected, so no timer starts, no spinner shows and nothing is reported.
        LaunchedEffect(widgetViewLifecycleFlow) {
            widgetViewLifecycleFlow?.collect(
                LifecycleFlowCollector(
                    loaderStartTime = loaderStartTime,
                    loaderJob = loaderJob,
                    scope = this,
                    deviceNetworkType = deviceNetworkType,
                    networkStateObserver = networkStateObserver,
                    showLoader = showLoader,
                    widgetData = widgetData,
                    feedViewModel = feedViewModel,
                    index = index,
                    exitSource = exitSource
                )
            )
        }

        // The constructor runs at effect setup and only captures the state holders; reporting
        // happens in dispose when the widget leaves composition.
        DisposableEffect(Unit) {
            LoaderDisposeEffect(
                loaderStartTime = loaderStartTime,
                widgetData = widgetData,
                feedViewModel = feedViewModel,
                index = index,
                exitSource = exitSource,
                deviceNetworkType = deviceNetworkType
            )
        }

        Column(Modifier.fillMaxSize().background(Color.Black), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
            // The black background is drawn at once; only the spinner waits for the delay set by
            // the collector.
            if (showLoader.value) {
                CircularProgressIndicator(modifier = Modifier.size(64.dp), color = Color.White, strokeWidth = 3.dp)
            }
        }
    }
}

/**
 * Fills the widget's loader event with how long the loader was visible and the current feed
 * details, dispatches it and clears the start time. Only online full-screen feeds and bundle
 * feeds are reported, and only while a start time is set.
 */
fun reportLoaderShown(
    loaderStartTime: MutableState<Long?>,
    widgetData: FsWidgetData,
    viewModel: FeedViewModel,
    index: Int,
    source: String?,
    networkType: DeviceNetworkType?
) {
    // The view model's current feed type, not the widget's own type, supplies the bundle and
    // source details below.
    val type = viewModel.currentFeedType()
    val widgetFeedType = widgetData.feedType
    // Offline full-screen feeds and all other feed types fall through without reporting and
    // without clearing the start time.
    if ((widgetFeedType is FeedType.FsFeed && widgetFeedType.feedSourceType is FeedSourceType.OnlineFeedSource) ||
        widgetFeedType is FeedType.BundleFeed
    ) {
        // A missing start time means there has been no resume since the last report, so the same
        // resume is never sent twice.
        val startTime = loaderStartTime.value ?: return
        // The event object comes from widgetData and is filled in place before it is tracked.
        val event = widgetData.loaderEvent
        event.state = "SHOWN"
        val currentTimeMillis = System.currentTimeMillis()
        // A start time that is not in the past gives no valid duration.
        val duration = if (startTime >= currentTimeMillis) null else currentTimeMillis - startTime
        // Example: a start of 1000 and a current time of 1450 give 450; a start of 1500 gives a
        // null duration, so -1 is stored.
        event.durationMs = duration ?: -1L
        // Stays null when the view model has no combined load states.
        event.pagingInfo = viewModel.combinedLoadStates()?.let { "refresh=${it.refresh}, append=${it.append}" }
        event.bundleId = resolveFsBundleFeedData(type)?.id
        event.feedSource = feedTypeConfig(type).analyticsSource
        event.bundleName = resolveFsBundleFeedData(type)?.title
        event.index = index
        event.exitSource = source
        event.sessionId = viewModel.sessionId()
        event.networkType = networkType
        viewModel.feedTracker().track(FeedEvent.LoaderShown(event))
        // Clearing the start time last marks this resume as reported, so a following pause or
        // dispose returns at the start-time check.
        loaderStartTime.value = null
    }
}
