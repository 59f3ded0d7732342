package glance.ui.sdk.bubbles.views

import glance.content.sdk.model.bubbles.BubbleProperties

/**
 * Observes the glances of a bubble from the bubble view model, skipping network targeting,
 * unless the online feed serves that bubble
 */
internal suspend fun BubbleFragment.fetchGlancesForBubbleSkipNetTargeting(bubble: BubbleProperties) {
    if (!onlineFeedViewModel.isOnlineFeedEnabled()) {
        bubbleViewModel.getGlancesForBubble(bubble, true).observe(viewLifecycleOwner,skipNetTargetingGlancesObserver)
    } else if (onlineFeedViewModel.isOnlineBubble(bubble.id).not()) {
        bubbleViewModel.getGlancesForBubble(bubble, true).observe(viewLifecycleOwner, skipNetTargetingGlancesObserver)
    }
}
