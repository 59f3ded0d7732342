/*
 * Wraps the data store's first non-priority story lookup in a coroutine time limit, passing the
 * reference time, fallback flag, filters, threshold and preferences straight through.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import kotlinx.coroutines.withTimeout

/**
 * A null result can only come from the lookup itself, while an expired effectiveTimeout surfaces
 * as TimeoutCancellationException, which callers must handle.
 */
internal suspend fun GlanceDataStore.safeGetFirstStoryNonPriority(
    effectiveTimeout: Long,
    relativeNow: RelativeTime,
    fallback: Boolean,
    categoryIds: List<String>,
    languageIds: List<String>,
    storiesThreshold: Int,
    glancePreferences: StoreFilter,
): GlanceEntity? = withTimeout(effectiveTimeout) {
    getFirstStoryNonPriority(
        relativeNow,
        fallback,
        categoryIds,
        languageIds,
        storiesThreshold,
        glancePreferences,
    )
}
