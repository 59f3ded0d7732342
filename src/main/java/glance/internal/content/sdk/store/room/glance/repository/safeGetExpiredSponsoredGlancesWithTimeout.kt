/*
 * Bounds the sponsored expiry query by a coroutine timeout in milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

suspend fun safeGetExpiredSponsoredGlancesWithTimeout(
    effectiveTimeout: Long,
    store: GlanceDataStore
): List<String> {
    // Overrunning cancels the query and throws TimeoutCancellationException to the caller.
    return withTimeout(effectiveTimeout) {
        safeGetExpiredSponsoredGlancesQuery(
            store = store,
        )
    }
}
