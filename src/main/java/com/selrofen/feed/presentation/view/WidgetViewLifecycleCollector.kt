/*
 * Turns widget view lifecycle events into session start and end calls. On resume it may start a
 * session at once from the last known hidden-state event, then restarts one action bar observation
 * that writes each event into shared state and starts the session on a hidden state; on pause it
 * ends a started session.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.models.view.ActionBarCtaData
import com.selrofen.feed.domain.models.view.ActionBarEvent
import com.selrofen.feed.domain.usecases.ActionBarUseCase
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Starts the widget session on resume (and observes the CTA action bar),
 * and ends it on pause.
 */
class WidgetViewLifecycleCollector(
    private val ctaActionBarState: MutableState<ActionBarEvent?>,
    private val widgetStarted: MutableState<Boolean>,
    private val onWidgetStarted: (ActionBarCtaData?) -> Unit,
    private val observeCtaActionJob: MutableState<Job?>,
    private val scope: CoroutineScope,
    private val onWidgetEnd: () -> Unit,
    private val feedViewModel: FeedViewModel,
    private val actionBarUseCase: ActionBarUseCase?,
) : FlowCollector<WidgetViewLifecycleEvent> {
    override suspend fun emit(value: WidgetViewLifecycleEvent) {
        when (value) {
            is WidgetViewLifecycleEvent.ResumeEvent -> {
                // Starts from the event kept from an earlier observation, without waiting for the
                // new one to emit; the flag blocks a second start.
                if (ctaActionBarState.value is ActionBarEvent.HiddenState && !widgetStarted.value) {
                    onWidgetStarted((ctaActionBarState.value as? ActionBarEvent.HiddenState)?.ctaData)
                    widgetStarted.value = true
                }
                // Cancelling first keeps at most one observation running across repeated resumes.
                observeCtaActionJob.value?.cancel()
                observeCtaActionJob.value = scope.launch {
                    // A null flow gives nothing to collect; null items are skipped, so the state
                    // keeps its last event.
                    feedViewModel.observeActionBar(actionBarUseCase)?.collectLatest { actionBarData ->
                        actionBarData?.let { actionBarEvent ->
                            ctaActionBarState.value = actionBarEvent
                            // E.g. two HiddenState events in a row: the first calls
                            // onWidgetStarted and sets the flag, the second only updates the
                            // state.
                            if (actionBarEvent is ActionBarEvent.HiddenState && !widgetStarted.value) {
                                onWidgetStarted(actionBarEvent.ctaData)
                                widgetStarted.value = true
                            }
                        }
                    }
                }
            }

            is WidgetViewLifecycleEvent.PauseEvent -> {
                // Resetting the flag lets the next resume or hidden event start a new session.
                if (widgetStarted.value) {
                    onWidgetEnd()
                    widgetStarted.value = false
                }
            }

            else -> Unit
        }
    }
}
