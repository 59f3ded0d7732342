/*
 * Acts as a flow collector that turns widget lifecycle events into per-page pause and resume
 * callbacks. The primary form tracks a shared set of resumed pages. The secondary form tracks only
 * the pager's current page in a MutableState and takes precedence when it is set. Pause empties
 * the tracked state, and resume fires only for pages that are not already tracked.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.selrofen.feed.presentation.widgets.WidgetViewLifecycleEvent
import kotlinx.coroutines.flow.FlowCollector

internal class WidgetLifecycleCollector(
  private val resumedPages: MutableSet<Int>,
  private val pagerState: PagerState,
  private val onPause: (Int, Boolean) -> Unit,
  private val onResume: (Int, Boolean) -> Unit
) : FlowCollector<WidgetViewLifecycleEvent> {

  // Set by the single-page form: the one resumed page of the pager, null while none is.
  private var resumedPage: MutableState<Int?>? = null

  /**
   * The parameters list onResume before onPause, the reverse of the primary form. They are passed
   * to it in the right order.
   */
  constructor(
    resumedPage: MutableState<Int?>,
    pagerState: PagerState,
    onResume: (Int, Boolean) -> Unit,
    onPause: (Int, Boolean) -> Unit,
  ) : this(mutableSetOf(), pagerState, onPause, onResume) {
    this.resumedPage = resumedPage
  }

  override suspend fun emit(value: WidgetViewLifecycleEvent) {
    // When single-page state is set, the set-based logic below is skipped entirely.
    resumedPage?.let { return emitSinglePage(it, value) }
    when (value) {
      is WidgetViewLifecycleEvent.PauseEvent -> {
        // Each resumed page gets onPause(page,false) and the set is then cleared. An empty set
        // fires nothing.
        resumedPages
          .takeIf { it.isNotEmpty() }
          ?.onEach { onPause(it, false) }
          ?.also { resumedPages.clear() }
      }

      is WidgetViewLifecycleEvent.ResumeEvent -> {
        val pages = pagerState.getVisiblePages()
        pages
          .subtract(resumedPages)
          .forEach { onResume(it, false) }
        // The set only grows here; pages that are no longer visible stay until a PauseEvent.
        resumedPages.addAll(pages)
      }
    }
  }

  private fun emitSinglePage(resumedPage: MutableState<Int?>, value: WidgetViewLifecycleEvent) {
    when (value) {
      is WidgetViewLifecycleEvent.PauseEvent -> {
        resumedPage.value?.let {
          onPause(it, false)
        }
        resumedPage.value = null
      }
      is WidgetViewLifecycleEvent.ResumeEvent -> {
        val currentPage = pagerState.currentPage
        // Repeated resume events on the same page fire nothing. A change from page 2 to page 3
        // resumes page 3 without pausing page 2.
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
