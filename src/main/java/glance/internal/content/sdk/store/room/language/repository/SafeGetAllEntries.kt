/*
 * Reads every language entry from the data store, but stops waiting after effectiveTimeout
 * milliseconds and throws TimeoutCancellationException to the caller.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import kotlinx.coroutines.withTimeout

internal suspend fun GlanceLanguageDataStore.safeGetAllEntries(
    effectiveTimeout: Long,
): List<GlanceLanguageEntity> = withTimeout(effectiveTimeout) {
    getAllEntries()
}
