/*
 * A flow collector that maps each emitted lifecycle event to a suspending callback: resume events
 * call onResume and pause events call onPause. Any other event is ignored.
 */
package com.selrofen.feed.presentation.composeViews

import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.flow.FlowCollector

class LifecycleEventCollector<T>(
    private val onResume: suspend () -> Unit,
    private val onPause: suspend () -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The type parameter is not checked; each value is cast to WidgetViewLifecycleEvent before
        // matching.
        when (value as WidgetViewLifecycleEvent) {
            WidgetViewLifecycleEvent.ResumeEvent -> onResume()
            WidgetViewLifecycleEvent.PauseEvent -> onPause()
            else -> Unit
        }
    }
}
