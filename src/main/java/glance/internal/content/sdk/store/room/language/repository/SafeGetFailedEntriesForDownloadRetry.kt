/*
 * Passes maxRetries to the store's failed-entry query and waits at most effectiveTimeout
 * milliseconds for the returned list.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import kotlinx.coroutines.withTimeout

internal suspend fun GlanceLanguageDataStore.safeGetFailedEntriesForDownloadRetry(
    effectiveTimeout: Long,
    maxRetries: Int,
): List<GlanceLanguageEntity> = withTimeout(effectiveTimeout) {
    // The store's query, not this wrapper, decides how maxRetries filters the entries.
    getFailedEntriesForDownloadRetry(maxRetries)
}
