/*
 * Emits a widget visibility value to the shared flow; it suspends while the flow's buffer is full.
 */
package com.selrofen.feed.presentation.widgets

import com.selrofen.feed.domain.models.widgets.WidgetVisibility
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun emitVisibility(
    visibilityFlow: MutableSharedFlow<WidgetVisibility>,
    visibility: WidgetVisibility
) {
    visibilityFlow.emit(visibility)
}
