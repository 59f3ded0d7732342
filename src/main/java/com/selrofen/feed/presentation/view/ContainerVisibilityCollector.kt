/*
 * Turns widget lifecycle events into a coroutine that follows the action bar event flow and maps
 * its hidden and visible events onto a shared alpha value. The running job is kept in ctaJob, so a
 * later resume replaces it rather than adding a second collection.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.models.view.ActionBarEvent
import com.selrofen.feed.domain.usecases.ActionBarUseCase
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ContainerVisibilityCollector(
    private val ctaJob: MutableState<Job?>,
    private val scope: CoroutineScope,
    private val feedViewModel: FeedViewModel,
    private val actionBarUseCase: ActionBarUseCase,
    private val alpha: MutableFloatState
) : FlowCollector<WidgetViewLifecycleEvent> {

    override suspend fun emit(value: WidgetViewLifecycleEvent) {
        // Only resume events act, and every other lifecycle event is ignored.
        if (value == WidgetViewLifecycleEvent.ResumeEvent) {
            // Cancelling the earlier job first keeps repeated resumes from leaving older
            // collections running.
            ctaJob.value?.cancel()
            ctaJob.value = scope.launch {
                feedViewModel.actionBarEventFlow(
                    actionBarUseCase = actionBarUseCase
                )?.collectLatest {
                    if (it is ActionBarEvent.HiddenState) {
                        alpha.floatValue = 0f
                    } else if (it is ActionBarEvent.VisibleState) {
                        alpha.floatValue = 1f
                    }
                }
            }
        }
    }
}
