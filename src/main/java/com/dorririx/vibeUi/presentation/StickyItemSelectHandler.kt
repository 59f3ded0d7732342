/*
 * On a sticky item tap, logs one interaction on the reaction scope and then sends the sticky
 * interaction through the fragment.
 */
package com.dorririx.vibeUi.presentation

import com.dorririx.vibeUi.sticky.data.StickyItem

/**
 * Handles sticky item selection/interaction.
 */
internal class StickyItemSelectHandler(
    private val fragment: VibeFragment,
    private val reactionScope: com.dorririx.composableRepository.EngagementScope
) : (StickyItem) -> Unit {

    override fun invoke(item: StickyItem) {
        // Items already reacted to are skipped, so repeat taps neither log nor resend.
        if (!item.isReacted) {
            fragment.analyticsLogger.sendInteraction(reactionScope, item.toInteractionEvent(), 1)
            fragment.sendStickyInteraction(item)
        }
    }
}
