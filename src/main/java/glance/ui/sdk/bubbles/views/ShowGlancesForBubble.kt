package glance.ui.sdk.bubbles.views

import glance.content.sdk.model.bubbles.BubbleProperties

/**
 * Observes the glances of a bubble from the online feed when it serves that bubble,
 * otherwise from the bubble view model
 */
internal suspend fun BubbleFragment.showGlancesForBubble(bubble: BubbleProperties) {
    if (!onlineFeedViewModel.isOnlineFeedEnabled()) {
        // Passes false here, while the skip-network-targeting path passes true.
        bubbleViewModel.getGlancesForBubble(bubble, false).observe(viewLifecycleOwner,glancesObserver)
    } else if (onlineFeedViewModel.isOnlineBubble(bubble.id)) {
        // Only bubbles the online feed serves read from it.
        onlineFeedViewModel.getOnlineGlances(bubble).observe(viewLifecycleOwner, glancesObserver)
    } else {
        bubbleViewModel.getGlancesForBubble(bubble, false).observe(viewLifecycleOwner,glancesObserver)
    }
}
