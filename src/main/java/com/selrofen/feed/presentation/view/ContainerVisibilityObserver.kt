/*
 * Feeds the optional widget lifecycle flow into a ContainerVisibilityCollector that shares this
 * observer's job holder, view model, use case and alpha state. observe suspends for as long as the
 * flow is collected and returns at once when the flow is null.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.selrofen.feed.domain.usecases.ActionBarUseCase
import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

private class ContainerVisibilityObserver(
    private val widgetViewLifecycleFlow: Flow<WidgetViewLifecycleEvent>?,
    private val ctaJob: MutableState<Job?>,
    private val feedViewModel: FeedViewModel,
    private val actionBarUseCase: ActionBarUseCase,
    private val alpha: MutableFloatState
) {
    suspend fun observe(scope: CoroutineScope) {
        widgetViewLifecycleFlow?.collect(
            ContainerVisibilityCollector(ctaJob, scope, feedViewModel, actionBarUseCase, alpha)
        )
    }
}
