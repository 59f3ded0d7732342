/*
 * Tracks each non-null interaction event from the feed's composition locals in a coroutine that
 * runs while both locals are present.
 */
package com.selrofen.feed.presentation.commons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.filterNotNull

@Composable
internal fun GlanceInteractionTrackingComposable() {
    val widgetEventTracker = FeedLocals.widgetEventTracker.current
    val interactionFlow = FeedLocals.interactionFlow.current
    // If either local is null, no effect is launched.
    if (widgetEventTracker != null && interactionFlow != null) {
        // A new tracker or flow restarts the collection.
        LaunchedEffect(widgetEventTracker, interactionFlow) {
            interactionFlow.filterNotNull().collect(GlanceInteractionEventCollector(widgetEventTracker, interactionFlow))
        }
    }
}
