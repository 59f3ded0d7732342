/*
 * Wraps the lockscreen glance set lookup in withTimeout so callers get a bounded wait.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceContent
import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.store.StoreFilter
import kotlinx.coroutines.withTimeout

/**
 * effectiveTimeout is in milliseconds. When it runs out, TimeoutCancellationException is thrown
 * and no partial list is returned. A value of zero or less fails immediately.
 */
suspend fun safeGetLockscreenGlancesSetWithTimeout(
    effectiveTimeout: Long,
    store: GlanceDataStore,
    relativeNow: RelativeTime,
    fallback: Boolean,
    categoryIds: List<String>,
    languageIds: List<String>,
    storiesThreshold: Int,
    glancePreferences: StoreFilter,
    count: Int
): List<GlanceContent> = withTimeout(effectiveTimeout) {
        // Cancellation takes effect only at suspension points inside the store call.
        safeGetLockscreenGlancesSet(
            store,
            relativeNow,
            fallback,
            categoryIds,
            languageIds,
            storiesThreshold,
            glancePreferences,
            count
        )
    }
