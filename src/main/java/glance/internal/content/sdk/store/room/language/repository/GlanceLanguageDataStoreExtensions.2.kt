package glance.internal.content.sdk.store.room.language.repository

import glance.content.sdk.model.GlanceLanguage
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * Blocks the calling thread until the lookup returns; if it takes longer than effectiveTimeout
 * milliseconds, withTimeout throws TimeoutCancellationException to the caller.
 */
fun GlanceLanguageDataStore.safeGetLanguageById(effectiveTimeout: Long, id: String): GlanceLanguage? = runBlocking {
    withTimeout(effectiveTimeout) {
        getLanguageById(id)
    }
}

fun GlanceLanguageDataStore.safeGetLanguageEntityById(effectiveTimeout: Long, id: String): GlanceLanguageEntity? = runBlocking {
    withTimeout(effectiveTimeout) {
        getLanguageEntityById(id)
    }
}

/**
 * Same blocking and timeout behaviour; isActive is passed through unchanged with the ids.
 */
fun GlanceLanguageDataStore.safeGetLanguagesByIds(effectiveTimeout: Long, ids: List<String>, isActive: Boolean): List<GlanceLanguage> = runBlocking {
    withTimeout(effectiveTimeout) {
        getLanguagesByIds(ids, isActive)
    }
}

fun GlanceLanguageDataStore.safeGetFailedEntriesForDownloadRetry(effectiveTimeout: Long,
                                                                 maxRetries: Int
): List<GlanceLanguageEntity> = runBlocking {
    withTimeout(effectiveTimeout) {
        failedEntriesForDownloadRetry(maxRetries)
    }
}
