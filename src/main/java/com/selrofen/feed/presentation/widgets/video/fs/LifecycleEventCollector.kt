/*
 * Turns widget view lifecycle events into pause and resume callbacks. The caller's MutableState
 * records whether the view is currently resumed.
 */
package com.selrofen.feed.presentation.widgets.video.fs

import androidx.compose.runtime.MutableState
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.flow.FlowCollector

class LifecycleEventCollector(
    private val isResumed: MutableState<Boolean>,
    private val onPause: () -> Unit,
    private val onResume: () -> Unit
) : FlowCollector<WidgetViewLifecycleEvent> {

    override suspend fun emit(value: WidgetViewLifecycleEvent) {
        // Only pause and resume events are acted on. Every other event is ignored.
        when (value) {
            is WidgetViewLifecycleEvent.PauseEvent -> {
                // For example, two PauseEvents in a row call onPause only once.
                if (isResumed.value) {
                    isResumed.value = false
                    onPause()
                }
            }

            is WidgetViewLifecycleEvent.ResumeEvent -> {
                if (!isResumed.value) {
                    isResumed.value = true
                    onResume()
                }
            }

            else -> {}
        }
    }
}
