/*
 * Renders a full-screen "caught up" widget and records a SHOWN analytics event for it.
 * CaughtUpWidgetContainer keys the widget by index and data, so a change to either rebuilds it
 * with fresh state. CaughtUpWidget gets its dependencies from Koin, hands the content to the
 * renderer and attaches lifecycle tracking. TrackCaughtUpAnalyticsOnLifecycle keeps a remembered
 * flag, exit source and network type, logs on each resume, and logs once more on disposal if no
 * resume has logged since the last start. logCaughtUpShown fills the widget's analytics data in
 * place before passing it to the feed tracker.
 */
package com.selrofen.feed.presentation.widgets

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenWidgetData
import com.selrofen.feed.presentation.composeViews.ComposeViewLifecycle
import com.selrofen.feed.presentation.events.FeedAnalyticsEvent
import com.selrofen.feed.presentation.renderer.ContentRenderer
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.resolver.feedTypeConfig
import com.selrofen.home.domain.resolver.resolveFsBundleFeedData
import com.selrofen.home.domain.resolver.OverlayAdStateOwner
import com.selrofen.home.presentation.viewmodel.HomeViewModel

import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun CaughtUpWidgetContainer(
    index: Int,
    widgetData: FullscreenWidgetData,
) {
    // When either key changes, the old subtree leaves composition, its disposal may log for the
    // old widget, and the remembered tracking state starts over for the new one.
    key(index, widgetData) {
        CaughtUpWidget(index, widgetData)
    }
}

@Composable
fun CaughtUpWidget(index: Int, widgetData: FullscreenWidgetData) {
    // Runs on every composition with the caught-up owner and a true flag.
    StickyAdVisibilityUpdater(true, OverlayAdStateOwner.CAUGHT_UP_SCREEN)
    val contentRenderer = koinInject<ContentRenderer>()
    val feedViewModel = koinViewModel<FeedViewModel>()
    // The home view model is scoped to the hosting activity
    val homeViewModel = koinViewModel<HomeViewModel>(
        viewModelStoreOwner = LocalContext.current as AppCompatActivity
    )
    val connectivityMonitor = koinInject<ConnectivityMonitor>()

    TrackCaughtUpAnalyticsOnLifecycle(widgetData, feedViewModel, homeViewModel, index, connectivityMonitor)
    contentRenderer.Render(index, widgetData.content, Modifier.fillMaxSize())
}

@Composable
fun TrackCaughtUpAnalyticsOnLifecycle(
    widgetData: FullscreenWidgetData,
    feedViewModel: FeedViewModel,
    homeViewModel: HomeViewModel,
    index: Int,
    networkStateObserver: ConnectivityMonitor
) {
    // Records whether a SHOWN event has been logged since the last onStart, which clears it.
    var eventTracked by remember { mutableStateOf(false) }
    var exitSource by remember { mutableStateOf<String?>(null) }
    var deviceNetworkType by remember { mutableStateOf<DeviceNetworkType?>(null) }

    // Only the name of the reported exit source is kept, and it is read at the next log call.
    ExitSourceObserver(null) {
        exitSource = it.name
    }

    // Update network state
    LaunchedEffect(Unit) {
        // Runs once on entering composition, so a value exists even if disposal comes before any
        // onStart.
        deviceNetworkType = networkStateObserver.networkType
    }

    // Example: start, resume, pause, resume logs twice; start and then dispose without a resume
    // logs once, from onDispose.
    ComposeViewLifecycle(
        onStart = {
            eventTracked = false
            deviceNetworkType = networkStateObserver.networkType
        },
        onResume = {
            logCaughtUpShown(
                widgetData,
                feedViewModel,
                exitSource,
                index,
                deviceNetworkType
            )
            eventTracked = true
        }
    )

    // Log the event on disposal if it was not tracked yet
    DisposableEffect(Unit) {
        onDispose {
            // The delegated state is read at disposal, so it reflects the latest lifecycle
            // callbacks.
            if (!eventTracked) {
                logCaughtUpShown(
                    widgetData,
                    feedViewModel,
                    exitSource,
                    index,
                    deviceNetworkType
                )
                eventTracked = true
            }
        }
    }
}

fun logCaughtUpShown(
    widgetData: FullscreenWidgetData,
    viewModel: FeedViewModel,
    exitSource: String?,
    index: Int,
    deviceNetworkType: DeviceNetworkType?,
) {
    // Both resolver lookups and the feed config use this one feed type.
    val parentFeed = viewModel.currentFeedType()
    // Mutates the widget's own analytics object, so the event below carries these values and a
    // later call overwrites them.
    widgetData.analyticsData.apply {
        action = "SHOWN"
        // When resolveFsBundleFeedData returns null, feedId and impressionId are logged as null,
        // while bundleFeedId is always set.
        feedId = resolveFsBundleFeedData(parentFeed)?.id
        bundleFeedId = feedTypeConfig(parentFeed).analyticsSource
        impressionId = resolveFsBundleFeedData(parentFeed)?.parentImpressionId
        this.index = index
        this.exitSource = exitSource
        networkType = deviceNetworkType
    }
    viewModel.feedTracker().track(FeedAnalyticsEvent.CaughtUpShown(analyticsData = widgetData.analyticsData))
}
