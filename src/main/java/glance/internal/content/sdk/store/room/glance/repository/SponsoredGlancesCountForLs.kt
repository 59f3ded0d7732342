/*
 * Gets the store's sponsored glance count for Ls, throwing TimeoutCancellationException past
 * effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun GlanceDataStore.sponsoredGlancesCountForLsWithTimeout(
    effectiveTimeout: Long
): Int = withTimeout(effectiveTimeout) { getSponsoredGlancesCountForLs() }
