/*
 * Bounds the featured expiry query by a coroutine timeout in milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

suspend fun safeGetExpiredFeaturedGlancesWithTimeout(
    effectiveTimeout: Long,
    store: GlanceDataStore,
    featureBankQuota: Int
): List<String> {
    // Overrunning cancels the query and throws TimeoutCancellationException; a non-positive limit
    // throws immediately.
    return withTimeout(effectiveTimeout) {
        safeGetExpiredFeaturedGlancesQuery(
            store = store,
            featureBankQuota = featureBankQuota,
        )
    }
}
