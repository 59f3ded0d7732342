/*
 * Looks up asset IDs for the given glance IDs, cancelling the lookup if it outlasts the timeout.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun safeGetAssetIdsFromGlancesWithTimeout(
    effectiveTimeout: Long,
    glanceDataStore: GlanceDataStore,
    glancesToBeRemoved: List<String>
): List<String> {
    // A non-positive timeout throws at once without querying the store.
    return withTimeout(effectiveTimeout) {
        glanceDataStore.getAssetIdsFromGlances(glancesToBeRemoved)
    }
}
