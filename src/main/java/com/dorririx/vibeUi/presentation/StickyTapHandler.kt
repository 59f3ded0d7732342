package com.dorririx.vibeUi.presentation

import com.dorririx.composableRepository.EngagementScope
import com.dorririx.vibeUi.sticky.data.StickyItem

/**
 * Tap handler for a sticky on the activity board. Unless the sticky is marked as own,
 * logs the interaction and sends it.
 */
internal class StickyTapHandler(
    private val fragment: VibeFragment,
    private val scope: EngagementScope
) : (StickyItem) -> Unit {

    override fun invoke(it: StickyItem) {
        // An own sticky produces neither a log entry nor an interaction.
        if (it.isOwn) return
        // The log is written before the interaction is sent. isDoubleTapToLike is false here,
        // unlike the double-tap path, which passes true.
        fragment.vibeAnalyticsLogger.logInteraction(
            scope = scope,
            interactionData = it,
            isDoubleTapToLike = false,
            availableStickyCount = fragment.size.value.height.toString(),
            stickyInFocus = fragment.gestureUtil.getStickyCount().toString()
        )
        fragment.sendStickyInteraction(it)
    }
}
