/*
 * Turns each emitted scroll position into a clamped delta for the injected handler, but only while
 * a scroll is in progress. Positions seen outside a scroll just reset the shared baseline, so a
 * new scroll's first delta is measured from where the list came to rest.
 */
package com.selrofen.feed.presentation.state

import androidx.compose.foundation.lazy.LazyListState
import com.selrofen.home.domain.AutoScrollSignal
import com.selrofen.home.presentation.viewmodel.HomeViewModel
import kotlin.math.abs

/**
 * Collects scroll delta and dispatches to handler for auto-scroll monitoring.
 */
internal class ScrollPositionCollector(
    private val listState: LazyListState,
    private val lastScrollPosition: androidx.compose.runtime.MutableIntState,
    private val scrollEventHandler: ScrollEventHandler,
    private val homeViewModel: HomeViewModel,
) : kotlinx.coroutines.flow.FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val scrollPositionDp = value
        if (!listState.isScrollInProgress) {
            lastScrollPosition.intValue = scrollPositionDp
            return
        }

        // Calculate delta from the last position
        val deltaY = scrollPositionDp - lastScrollPosition.intValue
        // The baseline moves even when the delta is ignored, so small steps are never summed.
        lastScrollPosition.intValue = scrollPositionDp

        // Ignore small movements
        if (abs(deltaY) > 10) {
            // Coerce delta to ±30
            val coercedDeltaY = deltaY.coerceIn(-30, 30)

            // Example: 5000 to 5008 gives 8 and is dropped; 5008 to 5050 gives 42, sent as 30.
            val scrollDelta = AutoScrollSignal.ScrollDelta(coercedDeltaY)
            scrollEventHandler.handle(homeViewModel, scrollDelta)
        }
    }
}
