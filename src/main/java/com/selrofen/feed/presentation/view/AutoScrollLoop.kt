/*
 * Advances a pager on a fixed interval, wrapping from the last page back to the first and calling
 * autoScroll just before each page change. A null or negative interval turns it off, and the loop
 * ends once the given scope is no longer active.
 */
package com.selrofen.feed.presentation.view

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private class AutoScrollLoop(
    private val autoScrollMs: Long?,
    private val pagerState: PagerState,
    private val autoScroll: () -> Unit
) {
    suspend fun run(scope: CoroutineScope) {
        val delayTime = autoScrollMs ?: return
        if (delayTime <= -1 || !scope.isActive) return
        delay(delayTime)
        while (true) {
            val totalPages = pagerState.o()
            // Nothing moves while o() is 1 or less, but the loop keeps waiting and checking on
            // every interval.
            if (totalPages > 1) {
                val nextPage =
                    if (pagerState.k() == totalPages - 1) 0 else pagerState.k() + 1
                autoScroll()
                pagerState.g(nextPage)
            }
            if (!scope.isActive) break
            delay(delayTime)
        }
    }
}
