/*
 * Deletes every in-memory cached glance from the store by its properties, then empties the liked
 * map and cache and resets the cache index.
 */
package glance.ui.sdk.bubbles.viewmodels

import glance.content.sdk.model.bubbles.BubbleProperties

internal suspend fun cleanupDislikeGlancesTask(bubbleViewModel: BubbleViewModel) {
    if (bubbleViewModel.cachedGlances.isEmpty()) return

    val cacheUnseenGlances = mutableListOf<BubbleProperties>()
    bubbleViewModel.cachedGlances.forEach {
        cacheUnseenGlances.add(it.properties)
    }

    if (cacheUnseenGlances.isNotEmpty()) {
        // If this throws, the in-memory state below is left uncleared.
        bubbleViewModel.store.deleteGlances(cacheUnseenGlances)
    }

    // Empty glances
    bubbleViewModel.likedGlanceMap.clear()
    bubbleViewModel.cachedGlances.clear()
    bubbleViewModel.cachedGlanceIndex = -1
}
