/*
 * Collects an optional widget lifecycle flow and runs the resume or pause callback for each
 * matching event; a null flow does nothing.
 */
package com.selrofen.feed.presentation.composeViews

import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.flow.Flow

suspend fun collectWidgetViewLifecycle(
    widgetViewLifecycleFlow: Flow<WidgetViewLifecycleEvent>?,
    onResume: suspend () -> Unit,
    onPause: suspend () -> Unit
) {
    // collect suspends until the flow completes or the calling coroutine is cancelled, so this
    // function returns no earlier than that.
    widgetViewLifecycleFlow?.let{
        it.collect(LifecycleEventCollector(onResume,onPause))
    }
}
