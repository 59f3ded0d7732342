/*
 * Runs the live glance count lookup under a coroutine time limit, so a slow store call ends in a
 * timeout instead of waiting indefinitely.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.RelativeTime
import glance.internal.content.sdk.store.StoreFilter
import kotlinx.coroutines.withTimeout

/**
 * effectiveTimeout is in milliseconds. If it is zero or negative, withTimeout throws
 * TimeoutCancellationException at once without running the lookup.
 */
suspend fun safeGetLiveGlancesCountWithTimeout(
    effectiveTimeout: Long,
    store: GlanceDataStore,
    categoryIds: List<String>,
    languageIds: List<String>,
    relativeNow: RelativeTime,
    glancePreferences: StoreFilter
): Int = withTimeout(effectiveTimeout) {
        // The limit only interrupts the store call where it suspends cooperatively.
        safeGetLiveGlancesCount(
            store,
            categoryIds,
            languageIds,
            relativeNow,
            glancePreferences
        )
    }
