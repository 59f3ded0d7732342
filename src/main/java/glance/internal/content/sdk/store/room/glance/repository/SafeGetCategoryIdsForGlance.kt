/*
 * Fetches one glance's category ids from the store within effectiveTimeout milliseconds, returning
 * them unchanged.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

suspend fun safeGetCategoryIdsForGlance(
    store: GlanceDataStore,
    glanceId: String,
    effectiveTimeout: Long
): List<String> {
    return withTimeout(effectiveTimeout) {
        store.getCategoryIdsForGlance(glanceId = glanceId)
    }
}
