/*
 * Copies widget lifecycle events into shared state, which NudgeResultCollector reads to decide
 * whether nudges pass.
 */
package com.selrofen.feed.presentation.commons

import androidx.compose.runtime.MutableState
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import com.selrofen.home.data.models.nudge.NudgeResult
import kotlinx.coroutines.flow.FlowCollector

class LifecycleCollector(
    private val currentLifecycle: MutableState<WidgetViewLifecycleEvent>,
    private val nudgeResult: MutableState<NudgeResult>
) : FlowCollector<WidgetViewLifecycleEvent> {
    override suspend fun emit(value: WidgetViewLifecycleEvent) {
        currentLifecycle.value = value
        // A Stopped event hides the current nudge, and other events leave the nudge result
        // unchanged.
        if (value is WidgetViewLifecycleEvent.Stopped) {
            nudgeResult.value = NudgeResult.NudgeResultStatus.Hidden
        }
    }
}
