/*
 * Emits a widget lifecycle event, suspending while the shared flow's buffer is full.
 */
package com.selrofen.feed.presentation.widgets

import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun emitLifecycleEvent(
    lifecycleFlow: MutableSharedFlow<WidgetViewLifecycleEvent>,
    event: WidgetViewLifecycleEvent
) {
    lifecycleFlow.emit(event)
}
