package com.selrofen.feed.presentation.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.flow.FlowCollector

internal class WidgetLifecycleCollector<T>(
    private val resumedPage: MutableState<Int?>,
    private val pagerState: PagerState,
    private val onResume: (Int, Boolean) -> Unit,
    private val onPause: (Int, Boolean) -> Unit,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException if the flow emits anything other than a
        // WidgetViewLifecycleEvent.
        when (value as WidgetViewLifecycleEvent) {
            is WidgetViewLifecycleEvent.PauseEvent -> {
                resumedPage.value?.let {
                    onPause(it, false)
                }
                // Cleared so that the next ResumeEvent resumes the current page again, even when
                // the page is unchanged.
                resumedPage.value = null
            }
            is WidgetViewLifecycleEvent.ResumeEvent -> {
                val currentPage = pagerState.currentPage
                // Skips a repeat resume when the current page is already resumed.
                if (resumedPage.value == null || resumedPage.value != currentPage) {
                    onResume(currentPage, false)
                    resumedPage.value = currentPage
                }
            }
            else -> {
                // Other lifecycle events are ignored.
            }
        }
    }
}
