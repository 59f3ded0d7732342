/*
 * Turns widget lifecycle events into loader timing. A resume records the start time, refreshes the
 * network type and schedules the spinner. A pause cancels that schedule, hides the spinner and
 * reports through reportLoaderShown. The MutableState holders are shared with the composable that
 * creates this collector, so writes here drive recomposition of the spinner.
 */
package com.selrofen.feed.presentation.widgets

import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.models.widgets.fullscreen.FsWidgetData
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import glance.internal.sdk.commons.DeviceNetworkType
import glance.internal.sdk.commons.connectivity.ConnectivityMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class LifecycleFlowCollector(
    private val loaderStartTime: MutableState<Long?>,
    private val loaderJob: MutableState<Job?>,
    private val scope: CoroutineScope,
    private val deviceNetworkType: MutableState<DeviceNetworkType?>,
    private val networkStateObserver: ConnectivityMonitor,
    private val showLoader: MutableState<Boolean>,
    private val widgetData: FsWidgetData,
    private val feedViewModel: FeedViewModel,
    private val index: Int,
    private val exitSource: MutableState<String?>
) : FlowCollector<WidgetViewLifecycleEvent> {
    override suspend fun emit(value: WidgetViewLifecycleEvent) {
        // A repeated resume restarts the timer and replaces the pending spinner job rather than
        // stacking a second one.
        if (value == WidgetViewLifecycleEvent.ResumeEvent) {
            loaderStartTime.value = System.currentTimeMillis()
            loaderJob.value?.cancel()
            // The spinner only appears once loading has taken longer than 300 ms.
            loaderJob.value = scope.launch {
                delay(300L)
                showLoader.value = true
            }
            deviceNetworkType.value = networkStateObserver.networkType
        }
        if (value == WidgetViewLifecycleEvent.PauseEvent) {
            // Cancelling first stops a pending spinner job from setting showLoader to true after
            // the pause.
            loaderJob.value?.cancel()
            showLoader.value = false

            // Report how long the loader was shown
            val source = exitSource.value
            val networkType = deviceNetworkType.value
            reportLoaderShown(
                loaderStartTime = loaderStartTime,
                widgetData = widgetData,
                viewModel = feedViewModel,
                index = index,
                source = source,
                networkType = networkType
            )
        }
    }
}
