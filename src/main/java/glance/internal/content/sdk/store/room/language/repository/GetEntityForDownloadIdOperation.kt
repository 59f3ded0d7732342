/*
 * Looks up the language row tied to a download id, the same id that UpdateDownloadIdOperation
 * stores.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.internal.sdk.commons.Logger

internal class GetEntityForDownloadIdOperation(
    private val repository: PersistentLanguageRepository,
    private val downloadId: Long,
) {
    suspend operator fun invoke(): GlanceLanguageEntity? {
        return try {
            Logger.d("getEntryForDownloadId for downloadId $downloadId")
            // The DAO result is passed through as is. A thrown exception is logged and also
            // becomes null, so null does not prove that the row is missing.
            repository.languageDao.getByDownloadId(downloadId)
        } catch (e: Exception) {
            Logger.e(e, "Unable to getEntityForDownloadId(%d)", downloadId)
            null
        }
    }
}
