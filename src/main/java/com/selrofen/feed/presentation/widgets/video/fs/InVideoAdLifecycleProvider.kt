/*
 * Private helpers that turn widget view lifecycle events into pause and resume callbacks. A shared
 * resumed flag ensures that a callback fires only when the state actually changes.
 */
package com.selrofen.feed.presentation.widgets.video.fs

import androidx.compose.runtime.MutableState
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.flow.Flow

private suspend fun collectLifecycleEvents(
    widgetViewLifecycleFlow: Flow<WidgetViewLifecycleEvent>?,
    isResumed: MutableState<Boolean>,
    onPause: () -> Unit,
    onResume: () -> Unit
) {
    // A null flow returns at once. Otherwise this suspends until the flow completes.
    widgetViewLifecycleFlow?.collect(
        LifecycleEventCollector(
            isResumed = isResumed,
            onPause = onPause,
            onResume = onResume
        )
    )
}

private suspend fun pauseIfResumed(
    isResumed: MutableState<Boolean>,
    onPause: () -> Unit
) {
    // A second pause in a row is ignored.
    if (isResumed.value) {
        isResumed.value = false
        onPause()
    }
}

private suspend fun resumeIfPaused(
    isResumed: MutableState<Boolean>,
    onResume: () -> Unit
) {
    if (!isResumed.value) {
        isResumed.value = true
        onResume()
    }
}
