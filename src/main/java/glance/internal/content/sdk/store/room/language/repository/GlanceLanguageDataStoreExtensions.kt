package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/**
 * Blocks the calling thread until done. After effectiveTimeout milliseconds, withTimeout throws
 * TimeoutCancellationException, and a zero or negative value times out at once.
 */
internal fun GlanceLanguageDataStore.safeAddOrUpdateLanguage(glanceLanguageEntity: GlanceLanguageEntity,effectiveTimeout: Long) = runBlocking {  withTimeout(effectiveTimeout) {
    addOrUpdateLanguage(
        glanceLanguageEntity
    )
} }

/**
 * The same blocking and timeout rules apply to each wrapper below.
 */
internal fun GlanceLanguageDataStore.safeClearAllLanguages(effectiveTimeout: Long) = runBlocking { withTimeout(effectiveTimeout) { clearAllLanguages() } }

internal fun GlanceLanguageDataStore.safeGetAllActiveLanguages(effectiveTimeout: Long) = runBlocking { withTimeout(effectiveTimeout) { getAllActiveLanguages() } }

internal fun GlanceLanguageDataStore.safeGetAllEntries(effectiveTimeout: Long) = runBlocking { withTimeout(effectiveTimeout) { getAllEntries() } }
