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

class VisibilityCollector(
    private val ctaJob: MutableState<Job?>,
    private val scope: CoroutineScope,
    private val feedViewModel: FeedViewModel,
    private val actionBarUseCase: ActionBarUseCase,
    private val alpha: MutableFloatState
) : FlowCollector<WidgetViewLifecycleEvent> {

    override suspend fun emit(value: WidgetViewLifecycleEvent) {
        // Non-resume events are ignored and keep the running job.
        if (value == WidgetViewLifecycleEvent.ResumeEvent) {
            // Each resume replaces the job, so only the newest collection writes alpha.
            ctaJob.value?.cancel()
            ctaJob.value = scope.launch {
                feedViewModel.actionBarEventFlow(
                    actionBarUseCase = actionBarUseCase
                )?.collectLatest {
                    // Inverted mapping: a shown call-to-action sets this view's alpha to 0 and a
                    // hidden one sets it back to 1. Other events keep alpha.
                    if (it is ActionBarEvent.CtaShownEvent) {
                        alpha.floatValue = 0f
                    } else if (it == ActionBarEvent.CtaHiddenEvent) {
                        alpha.floatValue = 1f
                    }
                }
            }
        }
    }
}
