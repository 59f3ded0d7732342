/*
 * Returns the data store's getAllLsGlances result, giving up after effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun safeGetAllLsGlancesWithTimeout(
    effectiveTimeout: Long,
    glanceDataStore: GlanceDataStore,
): List<String> {
    // A zero or negative timeout throws at once without querying.
    return withTimeout(effectiveTimeout) {
        glanceDataStore.getAllLsGlances()
    }
}
