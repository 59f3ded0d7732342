/*
 * Fetches a bubble's properties from the online feed, makes them the current bubble and shows its
 * glances. A null fetch changes nothing.
 */
package glance.ui.sdk.bubbles.views

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun BubbleFragment.loadBubbleProperties(bubbleId: String) {
    onlineFeedViewModel.fetchBubbleProperties(bubbleId)?.let {updatedBubble ->
        currentBubble = updatedBubble
        lifecycleScope.launch {
            showGlancesForBubble(updatedBubble)
        }
    }
}
