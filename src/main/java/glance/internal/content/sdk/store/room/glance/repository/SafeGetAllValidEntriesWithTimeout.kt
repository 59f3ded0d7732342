/*
 * Loads the data store's valid GlanceEntity rows within effectiveTimeout milliseconds.
 */
package glance.internal.content.sdk.store.room.glance.repository

import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import kotlinx.coroutines.withTimeout

internal suspend fun safeGetAllValidEntriesWithTimeout(
    effectiveTimeout: Long,
    glanceDataStore: GlanceDataStore,
): List<GlanceEntity> {
    // The data store call must be cancellable for the timeout to stop it early.
    return withTimeout(effectiveTimeout) {
        glanceDataStore.getAllValidEntries()
    }
}
