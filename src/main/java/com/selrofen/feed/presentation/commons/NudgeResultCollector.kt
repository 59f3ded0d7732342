/*
 * Passes nudge results into Compose state only while the shared widget lifecycle, which
 * LifecycleCollector sets, is Resumed.
 */
package com.selrofen.feed.presentation.commons

import androidx.compose.runtime.MutableState
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import com.selrofen.home.data.models.nudge.NudgeResult
import kotlinx.coroutines.flow.FlowCollector

class NudgeResultCollector(
    private val currentLifecycle: MutableState<WidgetViewLifecycleEvent>,
    private val nudgeResult: MutableState<NudgeResult>
) : FlowCollector<NudgeResult> {
    override suspend fun emit(value: NudgeResult) {
        // Results emitted in any other lifecycle state are discarded here rather than kept for
        // later.
        if (currentLifecycle.value == WidgetViewLifecycleEvent.Resumed) nudgeResult.value =
            value
    }
}
