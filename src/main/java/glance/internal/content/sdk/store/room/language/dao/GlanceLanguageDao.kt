/*
 * Lists the reads and writes on GLANCE_LANGUAGE, which GlanceLanguageDao_Impl runs as hand-written
 * SQL. Every write that takes a time stores it in lastUpdated.
 */
package glance.internal.content.sdk.store.room.language.dao

import android.net.Uri
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity

/**
 * Room DAO of the GLANCE_LANGUAGE table, used by PersistentLanguageRepository.
 */
interface GlanceLanguageDao {
    fun getAll(): List<GlanceLanguageEntity>
    fun getAllActive(): List<GlanceLanguageEntity>
    fun getByLanguageId(languageId: String): GlanceLanguageEntity?
    fun getByIds(ids: List<String>, isActive: Boolean): List<GlanceLanguageEntity>
    fun getByDownloadId(downloadId: Long): GlanceLanguageEntity?
    fun getByDownloadState(downloadState: Int): List<GlanceLanguageEntity>
    /**
     * Returns rows whose downloadState is 3 and whose attempt count is still below maxRetries.
     * With maxRetries 3, a row at 2 attempts is returned and a row at 3 is not.
     */
    fun getFailedForDownloadRetry(maxRetries: Int): List<GlanceLanguageEntity>
    fun getDefaultLanguageById(languageId: String): GlanceLanguageEntity?
    fun getLanguagesSubscribedByUser(subscribed: Int): List<GlanceLanguageEntity>
    fun getSubscribedLanguageIds(): List<String>
    /**
     * Null when no row has this id; true while userSubscribed is still null; false once it holds a
     * value.
     */
    fun isNewLanguage(languageId: String): Boolean?
    fun insert(entity: GlanceLanguageEntity)
    fun update(entity: GlanceLanguageEntity)
    fun deleteAll()
    fun updateSubscription(languageId: String, time: Long, subscribe: Boolean)
    fun updateActiveState(languageId: String, isActive: Boolean)
    fun updateDownloadId(time: Long, downloadId: Long, languageId: String)
    fun updateDownloadState(downloadState: Int, time: Long, languageId: String)
    fun updateDownloadedUri(languageId: String, uri: Uri, time: Long)
    fun removeDownloadId(time: Long, languageId: String)
    fun resetDownloadRetryCount(time: Long, languageId: String)
    fun incrementDownloadAttemptCount(time: Long, languageId: String)
}
