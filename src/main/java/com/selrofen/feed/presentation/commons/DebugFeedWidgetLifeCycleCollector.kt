/*
 * Turns widget view lifecycle events into flags on a shared Compose state. Each handled event
 * builds a new state with copy and assigns it, so readers of the state see a new value.
 */
package com.selrofen.feed.presentation.commons

import androidx.compose.runtime.MutableState
import com.selrofen.feed.presentation.state.WidgetLifecycleState
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.flow.FlowCollector

class DebugFeedWidgetLifeCycleCollector(
    private val lifecycleData: MutableState<WidgetLifecycleState>
) : FlowCollector<WidgetViewLifecycleEvent?> {
    /**
     * Null and unlisted events fall to the else branch and change nothing. Each handled event sets
     * exactly one flag and keeps the others.
     */
    override suspend fun emit(value: WidgetViewLifecycleEvent?) {
        when (value) {
            is WidgetViewLifecycleEvent.Created -> {
                lifecycleData.value = lifecycleData.value.copy(isCreated = true)
            }

            is WidgetViewLifecycleEvent.ResumeEvent -> {
                lifecycleData.value = lifecycleData.value.copy(isResumed = true)
            }

            is WidgetViewLifecycleEvent.PauseEvent -> {
                // Pause clears only isResumed; nothing here resets isCreated, so once Created
                // arrives it stays true.
                lifecycleData.value = lifecycleData.value.copy(isResumed = false)
            }

            is WidgetViewLifecycleEvent.Shown -> {
                lifecycleData.value = lifecycleData.value.copy(isVisible = true)
            }

            is WidgetViewLifecycleEvent.Hidden -> {
                lifecycleData.value = lifecycleData.value.copy(isVisible = false)
            }

            else -> {
                // Other events leave the lifecycle state unchanged
            }
        }
    }
}
