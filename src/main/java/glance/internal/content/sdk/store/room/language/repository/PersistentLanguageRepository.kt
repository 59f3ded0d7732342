/*
 * Backs the suspending language store with GlanceLanguageDao. Each override builds the matching
 * *Operation from this repository and its arguments and invokes it at once, so the operations
 * reach the DAO through languageDao. findEntityByLanguageId is the one synchronous call that goes
 * to the DAO without an operation.
 */
package glance.internal.content.sdk.store.room.language.repository

import android.net.Uri
import glance.internal.content.sdk.store.room.language.dao.GlanceLanguageDao
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity

/**
 * Room-backed language store. Each call runs its *Operation, which logs and swallows failures.
 */
class PersistentLanguageRepository(val languageDao: GlanceLanguageDao) : GlanceLanguageDataStore {

    val tag = "GlanceSDK_DB_LanguageStore"

    /**
     * A plain blocking DAO read outside any Operation, so a DAO failure reaches the caller instead
     * of being handled by an operation.
     */
    fun findEntityByLanguageId(languageId: String): GlanceLanguageEntity? = languageDao.getByLanguageId(languageId)

    /**
     * The trailing () invokes the freshly built operation, and its result becomes this method's
     * result.
     */
    override suspend fun addOrUpdateLanguage(glanceLanguageEntity: GlanceLanguageEntity) =
        AddOrUpdateLanguageOperation(this, glanceLanguageEntity)()
    override suspend fun clearAllLanguages() = ClearAllLanguagesOperation(this)()
    override suspend fun getAllActiveLanguages() = GetAllActiveLanguagesOperation(this)()
    override suspend fun getAllEntries() = GetAllEntriesOperation(this)()
    override suspend fun getEntityForDownloadId(downloadId: Long) = GetEntityForDownloadIdOperation(this, downloadId)()
    /**
     * Constructor argument order differs between operations: some take the repository first,
     * others take the value first, and the update ones add an extra value last. Match each
     * constructor when editing these calls.
     */
    override suspend fun getEntriesByState(downloadState: Int) = GetEntriesByStateOperation(downloadState, this)()
    override suspend fun getFailedEntriesForDownloadRetry(maxRetries: Int) =
        GetFailedEntriesForDownloadRetryOperation(maxRetries, this)()
    override suspend fun getLanguageById(id: String) = GetLanguageByIdOperation(id, this)()
    override suspend fun getLanguageEntityById(id: String) = GetLanguageEntityByIdOperation(id, this)()
    override suspend fun getLanguagesByIds(ids: List<String>, isActive: Boolean) =
        GetLanguagesByIdsOperation(ids, this, isActive)()
    override suspend fun getSubscribedLanguageIds() = GetSubscribedLanguageIdsOperation(this)()
    override suspend fun incrementDownloadAttemptCount(languageId: String) =
        IncDownloadAttemptCountOperation(languageId, this)()
    override suspend fun isAnyLanguageSubscribedByUser() = IsAnyLanguageSubscribedByUserOperation(this)()
    override suspend fun isDefaultSubscribeLanguage(id: String) = IsDefaultSubscribeLanguageOperation(id, this)()
    override suspend fun isEmpty() = IsEmptyOperation(this)()
    override suspend fun isLanguageSubscribed(languageId: String?) = IsLanguageSubscribedOperation(languageId, this)()
    override suspend fun isNewLanguage(languageId: String) = IsNewLanguageOperation(languageId, this)()
    override suspend fun removeDownloadId(languageId: String) = RemoveDownloadIdOperation(languageId, this)()
    override suspend fun resetDownloadRetryCount(languageId: String) = ResetDownloadRetryCountOperation(languageId, this)()
    override suspend fun updateActiveState(languageId: String, isActive: Boolean) =
        UpdateActiveStateOperation(languageId, this, isActive)()
    override suspend fun updateDownloadId(languageId: String, downloadId: Long) =
        UpdateDownloadIdOperation(languageId, this, downloadId)()
    override suspend fun updateDownloadState(languageId: String, downloadState: Int) =
        UpdateDownloadStateOperation(languageId, this, downloadState)()
    override suspend fun updateDownloadedUri(languageId: String, uri: Uri) =
        UpdateDownloadedUriOperation(languageId, this, uri)()
    override suspend fun updateLanguageSubscription(languageId: String?, subscribe: Boolean) =
        UpdateLanguageSubscriptionOperation(languageId, this, subscribe)()
}
