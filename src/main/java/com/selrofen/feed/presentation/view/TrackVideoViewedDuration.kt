/*
 * Sends a VideoDurationEvent the first time playback reaches each second listed in the widget's
 * duration config. It also converts progress to a percent. Nothing is collected when no event
 * tracker is provided.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.selrofen.analytics.AnalyticsEvents
import com.selrofen.analytics.data.VideoDurationData
import com.selrofen.feed.domain.models.widgets.fullscreen.FullscreenCarouselWidget
import com.selrofen.feed.presentation.commons.LocalEventTracker
import com.melravo.playercore.model.PlaybackProgress
import com.melravo.playercore.ui.LocalPlayerUiProgressFlow

@Composable
fun TrackVideoViewedDuration(widgetData: FullscreenCarouselWidget) {
    val uiProgressFlow = LocalPlayerUiProgressFlow.current
    val widgetEventTracker = LocalEventTracker.current
    if (widgetEventTracker != null) {
        // Survives recomposition, so a second fires at most once even if samples repeat or
        // playback seeks back over it.
        val trackedDurations = remember { mutableSetOf<Int>() }
        LaunchedEffect(widgetEventTracker) {
            uiProgressFlow?.collect { progress ->
                val currentSecond = (progress.currentDuration / 1000).toInt()
                val trackedSeconds = widgetData.videoConfig.durations?.seconds
                // add runs last and returns false for a repeat, so only configured, unsent seconds
                // are tracked.
                if (trackedSeconds != null && currentSecond in trackedSeconds && trackedDurations.add(currentSecond)) {
                    widgetEventTracker.track(
                        AnalyticsEvents.Duration.VideoDurationEvent(
                            data = VideoDurationData(
                                wid = widgetData.widgetId,
                                appMeta = widgetData.display?.info?.appMeta,
                                currentSecond = currentSecond,
                                timer = widgetData.display?.enabled
                            )
                        )
                    )
                }
            }
        }
    }
}

// Played share of the video in whole percent; 0 while the duration is unknown.
fun PlaybackProgress.progressPercent(): Int {
    val durationMs = this.totalDuration
    if (durationMs <= 0L) return 0
    // For example, 45000 of 60000 ms gives 75. Fractions truncate.
    return ((currentDuration.toDouble() / durationMs.toDouble()) * 100.0).toInt()
}
