package com.selrofen.feed.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.selrofen.analytics.AnalyticsEvents
import com.selrofen.analytics.data.AdEventData
import com.selrofen.feed.presentation.commons.LocalWidgetEventTracker
import com.melravo.playercore.model.PlaybackState
import com.melravo.playercore.ui.LocalPlaybackStateFlow

/**
 * Composable that tracks the first time a video reaches the Playing state.
 * Fires the VideoFirstPlay tracking event through the current widget event tracker;
 * does nothing when no tracker is provided.
 */
@Composable
fun VideoFirstPlayEventTracker(widgetAnalyticsData: AdEventData) {
    val widgetEventTracker = LocalWidgetEventTracker.current
    val playbackStateFlow = LocalPlaybackStateFlow.current

    // Remembered so the flag survives recomposition; the effect below resets it whenever its keys
    // change.
    var hasStartedPlaying by remember { mutableStateOf(false) }

    // Only register when a tracker is available
    if (widgetEventTracker != null) {
        // Restarts, and so may fire again, when the flow or tracker instance changes; it is
        // cancelled once the tracker becomes null.
        LaunchedEffect(key1 = playbackStateFlow, key2 = widgetEventTracker) {
            // Reset tracking state when the flow or tracker changes
            hasStartedPlaying = false

            // With no playback flow nothing is collected and the event never fires.
            playbackStateFlow?.collect { playbackState ->
                if (playbackState == PlaybackState.Playing && !hasStartedPlaying) {
                    // Set before tracking so that Playing again after a pause or buffering is not
                    // reported twice.
                    hasStartedPlaying = true
                    widgetEventTracker.track(AnalyticsEvents.WidgetEvent.VideoFirstPlay(widgetAnalyticsData))
                }
            }
        }
    }
}
