/*
 * Tracks which pager page is resumed and reports page changes through the onResume and onPause
 * callbacks. updateResumedPage compares the pager's current page with the shared resumedPage
 * state. collectWidgetLifecycle hands widget lifecycle events to WidgetLifecycleCollector, which
 * gets the same state and callbacks.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.flow.Flow

suspend fun collectWidgetLifecycle(
    widgetViewLifecycleFlow: Flow<WidgetViewLifecycleEvent>?,
    resumedPage: MutableState<Int?>,
    pagerState: PagerState,
    onResume: (Int, Boolean) -> Unit,
    onPause: (Int, Boolean) -> Unit,
) {
    widgetViewLifecycleFlow?.collect(
        WidgetLifecycleCollector(
            resumedPage,
            pagerState,
            onResume,
            onPause,
        ),
    )
}

fun updateResumedPage(
    pagerState: PagerState,
    resumedPage: MutableState<Int?>,
    lifecycleOwner: LifecycleOwner,
    onResume: (Int, Boolean) -> Unit,
    firstRun: MutableState<Boolean>,
    onPause: (Int, Boolean) -> Unit,
) {
    val currentPage = pagerState.currentPage
    if (resumedPage.value == null ||
        currentPage != resumedPage.value
    ) {
        // Changes are reported only while the owner is at least RESUMED. Otherwise resumedPage is
        // left as it is, so a later call tries again.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            resumedPage.value?.let {
                // Once a previous page exists, firstRun is cleared. For example, going from page 0
                // to page 1 calls onPause(0, true) and then onResume(1, true).
                firstRun.value = false
                onPause(it, true)
            }
            onResume(currentPage, !firstRun.value)
            resumedPage.value = currentPage
        }
    }
}
