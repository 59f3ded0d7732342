/*
 * Fetches live binge glance ids filtered by the given category and language ids, giving up after
 * effectiveTimeout.
 */
package glance.internal.content.sdk.store.room.glance.repository

import kotlinx.coroutines.withTimeout

internal suspend fun safeGetAllLiveBingeGlanceIdsWithTimeout(
    effectiveTimeout: Long,
    glanceDataStore: GlanceDataStore,
    categoryIds: List<String>,
    languageIds: List<String>,
): List<String> {
    // The timeout is in milliseconds; expiry throws TimeoutCancellationException, which is not
    // caught here.
    return withTimeout(effectiveTimeout) {
        glanceDataStore.getAllLiveBingeGlanceIds(categoryIds, languageIds)
    }
}
