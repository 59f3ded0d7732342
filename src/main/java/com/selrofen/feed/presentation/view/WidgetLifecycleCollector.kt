package com.selrofen.feed.presentation.view

import androidx.compose.foundation.pager.PagerState
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.flow.FlowCollector

internal class WidgetLifecycleCollector(
  private val resumedPages: MutableSet<Int>,
  private val pagerState: PagerState,
  private val onPause: (Int, Boolean) -> Unit,
  private val onResume: (Int, Boolean) -> Unit
) : FlowCollector<WidgetViewLifecycleEvent> {

  override suspend fun emit(value: WidgetViewLifecycleEvent) {
    when (value) {
      is WidgetViewLifecycleEvent.PauseEvent -> {
        // Pause notifies each resumed page once, then empties the set so the next resume notifies
        // them again.
        resumedPages
          .takeIf { it.isNotEmpty() }
          ?.onEach { onPause(it, false) }
          ?.also { resumedPages.clear() }
      }

      is WidgetViewLifecycleEvent.ResumeEvent -> {
        // Only visible pages not already resumed get onResume; afterwards the set holds every
        // visible page.
        val pages = pagerState.getVisiblePages()
        pages
          .subtract(resumedPages)
          .forEach { onResume(it, false) }
        resumedPages.addAll(pages)
      }
    }
  }
}
