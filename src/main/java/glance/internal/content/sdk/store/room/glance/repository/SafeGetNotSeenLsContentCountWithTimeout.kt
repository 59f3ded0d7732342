/*
 * Wraps the Ls count block in a time limit in milliseconds, so an overrunning query is cancelled
 * with TimeoutCancellationException.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.RelativeTime
import kotlinx.coroutines.withTimeout

internal suspend fun safeGetNotSeenLsContentCountWithTimeout(
    effectiveTimeout: Long,
    store: GlanceDataStore,
    categoryIds: List<String>?,
    languageIds: List<Int?>,
    relativeNow: RelativeTime,
    limit: Int,
): Int =
    withTimeout(effectiveTimeout) {
        // All five arguments pass through unchanged, and a non-positive timeout throws before the
        // query starts.
        safeGetNotSeenLsContentCountBlock(store, categoryIds, languageIds, relativeNow, limit)
    }
