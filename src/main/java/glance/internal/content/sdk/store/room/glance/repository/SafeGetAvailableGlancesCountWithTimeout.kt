/*
 * Counts available glances filtered by category and language IDs at a relative time, bounded by a
 * coroutine timeout.
 */
package glance.internal.content.sdk.store.room.glance.repository

import android.util.Pair
import glance.content.sdk.model.RelativeTime
import kotlinx.coroutines.withTimeout

internal suspend fun safeGetAvailableGlancesCountWithTimeout(
    effectiveTimeout: Long,
    glanceDataStore: GlanceDataStore,
    categoryIds: List<String>,
    languageIds: List<String>,
    relativeNow: RelativeTime
): Pair<Int, Int> {
    // The two numbers in the Pair come straight from getAvailableGlancesCount; this wrapper only
    // adds the time limit.
    return withTimeout(effectiveTimeout) {
        glanceDataStore.getAvailableGlancesCount(categoryIds,languageIds,relativeNow)
    }
}
