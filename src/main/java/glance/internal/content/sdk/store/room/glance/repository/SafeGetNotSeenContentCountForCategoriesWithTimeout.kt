/*
 * Runs the category not-seen count block under a time limit given in milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun safeGetNotSeenContentCountForCategoriesWithTimeout(
    effectiveTimeout: Long,
    store: GlanceDataStore,
    categoryIds: List<String>?,
    downloadStates: List<Int>?,
): Int =
    withTimeout(effectiveTimeout) {
        // If the query overruns, TimeoutCancellationException is thrown, and a non-positive
        // timeout throws at once.
        safeGetNotSeenContentCountForCategoriesBlock(store, categoryIds, downloadStates)
    }
