/*
 * Suspending language store keyed by languageId. Reads return either full GlanceLanguageEntity
 * rows, with their download bookkeeping, or GlanceLanguage models. Unlike the matching
 * GlanceLanguageDao calls, the writes take no timestamp.
 */
package glance.internal.content.sdk.store.room.language.repository

import android.net.Uri
import glance.content.sdk.model.GlanceLanguage
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity

/**
 * The language store. Blocking callers use the safe* extensions of this package.
 */
interface GlanceLanguageDataStore {
    suspend fun addOrUpdateLanguage(glanceLanguageEntity: GlanceLanguageEntity)
    suspend fun clearAllLanguages()
    suspend fun getAllActiveLanguages(): List<GlanceLanguage>
    suspend fun getAllEntries(): List<GlanceLanguageEntity>
    suspend fun getEntityForDownloadId(downloadId: Long): GlanceLanguageEntity?
    suspend fun getEntriesByState(downloadState: Int): List<GlanceLanguageEntity>
    suspend fun getFailedEntriesForDownloadRetry(maxRetries: Int): List<GlanceLanguageEntity>
    suspend fun getLanguageById(id: String): GlanceLanguage?
    suspend fun getLanguageEntityById(id: String): GlanceLanguageEntity?
    suspend fun getLanguagesByIds(ids: List<String>, isActive: Boolean): List<GlanceLanguage>
    suspend fun getSubscribedLanguageIds(): List<String>
    suspend fun incrementDownloadAttemptCount(languageId: String)
    suspend fun isAnyLanguageSubscribedByUser(): Boolean
    /**
     * Despite the is prefix, this returns the language model or null, not a Boolean.
     */
    suspend fun isDefaultSubscribeLanguage(id: String): GlanceLanguage?
    suspend fun isEmpty(): Boolean
    /**
     * languageId may be null here and in updateLanguageSubscription, so a possibly missing id can
     * be passed straight through.
     */
    suspend fun isLanguageSubscribed(languageId: String?): Boolean
    suspend fun isNewLanguage(languageId: String): Boolean
    suspend fun removeDownloadId(languageId: String)
    suspend fun resetDownloadRetryCount(languageId: String)
    suspend fun updateActiveState(languageId: String, isActive: Boolean)
    suspend fun updateDownloadId(languageId: String, downloadId: Long)
    suspend fun updateDownloadState(languageId: String, downloadState: Int)
    suspend fun updateDownloadedUri(languageId: String, uri: Uri)
    /**
     * Unlike the other update calls, this one returns a Boolean.
     */
    suspend fun updateLanguageSubscription(languageId: String?, subscribe: Boolean): Boolean
}
