/*
 * Collects widget view lifecycle events into the given Compose state through a
 * DebugFeedWidgetLifeCycleCollector.
 */
package com.selrofen.feed.presentation.commons

import com.selrofen.feed.presentation.state.WidgetLifecycleState
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow

internal suspend fun collectWidgetViewLifecycle(
    widgetViewLifecycleFlow: Flow<WidgetViewLifecycleEvent?>,
    lifecycleData: MutableState<WidgetLifecycleState>
) {
    // Returns only when the flow completes or the calling coroutine is cancelled.
    widgetViewLifecycleFlow.collect(DebugFeedWidgetLifeCycleCollector(lifecycleData))
}
