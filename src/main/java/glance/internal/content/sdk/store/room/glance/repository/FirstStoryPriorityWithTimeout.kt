/*
 * Runs firstStoryPriority under a time limit, with the same arguments and nullable result, so a
 * slow store query cannot hold the caller past effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import kotlinx.coroutines.withTimeout

internal suspend fun firstStoryPriorityWithTimeout(
    effectiveTimeout: Long,
    dataStore: GlanceDataStore,
    relativeNow: RelativeTime,
    fallback: Boolean,
    categoryIds: List<String>,
    languageIds: List<String>,
    glancePreferences: StoreFilter,
): GlanceEntity? {
    // When time runs out, withTimeout throws TimeoutCancellationException instead of giving null,
    // so callers can tell a timeout from no story found.
    return withTimeout(effectiveTimeout) {
        firstStoryPriority(
            dataStore,
            relativeNow,
            fallback,
            categoryIds,
            languageIds,
            glancePreferences,
        )
    }
}
