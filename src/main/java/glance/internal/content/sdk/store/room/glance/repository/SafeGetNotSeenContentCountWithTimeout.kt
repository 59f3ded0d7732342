/*
 * Runs the store's not-seen count query directly, with no block function, under a time limit in
 * milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.RelativeTime
import kotlinx.coroutines.withTimeout

internal suspend fun safeGetNotSeenContentCountWithTimeout(
    effectiveTimeout: Long,
    store: GlanceDataStore,
    relativeNow: RelativeTime,
    fallback: Boolean,
): Int =
    withTimeout(effectiveTimeout) {
        // Both arguments pass through unchanged, and an overrun throws
        // TimeoutCancellationException.
        store.getNotSeenContentCount(relativeNow, fallback)
    }
