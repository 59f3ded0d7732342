/*
 * Looks up the language entry for one download id, giving the store at most effectiveTimeout
 * milliseconds to answer.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import kotlinx.coroutines.withTimeout

/**
 * A null result comes straight from the store's lookup; running out of time throws rather than
 * returning null.
 */
internal suspend fun GlanceLanguageDataStore.safeGetEntityForDownloadId(
    effectiveTimeout: Long,
    downloadId: Long,
): GlanceLanguageEntity? = withTimeout(effectiveTimeout) {
    getEntityForDownloadId(downloadId)
}
