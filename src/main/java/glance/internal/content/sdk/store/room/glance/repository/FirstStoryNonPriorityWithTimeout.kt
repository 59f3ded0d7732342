/*
 * Wraps the non-priority first-story lookup in a time limit, passing every other argument
 * unchanged to firstStoryNonPriority and returning its possibly null story entity.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import kotlinx.coroutines.withTimeout

internal suspend fun firstStoryNonPriorityWithTimeout(
    effectiveTimeout: Long,
    dataStore: GlanceDataStore,
    relativeNow: RelativeTime,
    fallback: Boolean,
    categoryIds: List<String>,
    languageIds: List<String>,
    storiesThreshold: Int,
    glancePreferences: StoreFilter,
): GlanceEntity? {
    // withTimeout counts effectiveTimeout in milliseconds and throws TimeoutCancellationException
    // when it runs out, rather than returning null; a zero or negative value fails at once.
    return withTimeout(effectiveTimeout) {
        firstStoryNonPriority(
            dataStore,
            relativeNow,
            fallback,
            categoryIds,
            languageIds,
            storiesThreshold,
            glancePreferences,
        )
    }
}
