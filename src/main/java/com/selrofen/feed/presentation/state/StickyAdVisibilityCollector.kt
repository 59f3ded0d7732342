/*
 * Maps each home ad visibility state to a sticky-ad flag on the FeedViewModel, attributed to the
 * home tab layout owner.
 */
package com.selrofen.feed.presentation.state

import com.selrofen.feed.presentation.viewmodels.FeedViewModel
import com.selrofen.home.domain.models.AdVisibilityState
import com.selrofen.home.domain.resolver.OverlayAdStateOwner
import kotlinx.coroutines.flow.FlowCollector

class StickyAdVisibilityCollector(
    private val feedViewModel: FeedViewModel
) : FlowCollector<AdVisibilityState> {
    override suspend fun emit(value: AdVisibilityState) {
        // Full always counts as visible, while Partial passes on its own isVisible flag.
        val isVisible: Boolean = when (value) {
            is AdVisibilityState.Partial -> value.isVisible
            is AdVisibilityState.Full -> true
        }

        feedViewModel.setStickyAdVisible(isVisible, OverlayAdStateOwner.HOME_TAB_LAYOUT)
    }
}
