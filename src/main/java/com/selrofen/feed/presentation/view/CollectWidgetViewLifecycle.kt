/*
 * Feeds a widget lifecycle event flow into a WidgetLifecycleCollector, so pause and resume events
 * update the caller's resumedPages set and fire its callbacks.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.pager.PagerState
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.flow.Flow

private suspend fun collectWidgetViewLifecycle(
  widgetViewLifecycleFlow: Flow<WidgetViewLifecycleEvent>?,
  resumedPages: MutableSet<Int>,
  pagerState: PagerState,
  onPause: (Int, Boolean) -> Unit,
  onResume: (Int, Boolean) -> Unit
) {
  // A null flow returns at once. Otherwise collect suspends for as long as the flow emits.
  widgetViewLifecycleFlow?.let { flow ->
    flow.collect(
      collector = WidgetLifecycleCollector(
        resumedPages = resumedPages,
        pagerState = pagerState,
        onPause = onPause,
        onResume = onResume
      )
    )
  }
}
