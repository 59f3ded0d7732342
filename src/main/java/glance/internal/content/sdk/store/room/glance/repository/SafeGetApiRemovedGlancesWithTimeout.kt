/*
 * Fetches API-removed glance IDs from the data store under a timeout.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun safeGetApiRemovedGlancesWithTimeout(
    effectiveTimeout: Long,
    glanceDataStore: GlanceDataStore
): List<String> {
    // Past effectiveTimeout milliseconds, withTimeout cancels the read and throws
    // TimeoutCancellationException.
    return withTimeout(effectiveTimeout) {
        glanceDataStore.getApiRemovedGlances()
    }
}
