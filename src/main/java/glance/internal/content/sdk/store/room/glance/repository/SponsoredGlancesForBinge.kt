/*
 * Loads sponsored binge glances for the given languages and network type, bounded by a millisecond
 * timeout.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.content.sdk.model.GlanceContent
import kotlinx.coroutines.withTimeout

internal suspend fun GlanceDataStore.sponsoredGlancesForBingeWithTimeout(
    effectiveTimeout: Long,
    languageIds: List<String>,
    networkType: Int
): List<GlanceContent> = withTimeout(effectiveTimeout) {
    // The store takes networkType first, the reverse of this function's order; an overrun throws
    // TimeoutCancellationException instead of returning a list.
    getSponsoredGlancesForBinge(networkType, languageIds)
}
