/*
 * Compares the pages that getVisiblePages reports with the set of pages already resumed. It pauses
 * pages that have dropped out and resumes new ones, then stores the current set.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

private fun syncResumedPages(
  lifecycleOwner: LifecycleOwner,
  pagerState: PagerState,
  resumedPages: MutableSet<Int>,
  firstRun: BooleanArray,
  onPause: (Int, Boolean) -> Unit,
  onResume: (Int, Boolean) -> Unit
) {
  // Does nothing until the owner is RESUMED, so resumedPages stays as it was.
  if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

  val currentPages = pagerState.getVisiblePages()
  val previousPages = resumedPages.toSet()

  if (currentPages != previousPages) {
    // Pages that left the viewport are paused, newly visible ones resumed
    previousPages
      .subtract(currentPages)
      .forEach { onPause(it, firstRun[0].not()) }
    currentPages
      .subtract(previousPages)
      .forEach { onResume(it, firstRun[0].not()) }
    // The callbacks get false only on the first sync in which the pages change. For example, going
    // from {} to {0,1} calls onResume(0,false) and onResume(1,false). A later change to {1,2}
    // calls onPause(0,true) and onResume(2,true).
    firstRun[0] = false
    resumedPages.clear()
    resumedPages.addAll(currentPages)
  }

}
