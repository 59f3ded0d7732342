/*
 * Stores a download id against one language, passing the current time along.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.sdk.commons.Logger

internal class UpdateDownloadIdOperation(
    private val languageId: String,
    private val repository: PersistentLanguageRepository,
    private val downloadId: Long,
) {
    suspend operator fun invoke() {
        try {
            Logger.d("updateDownloadId for languageId $languageId")
            // The argument order is time, download id, then language id, matching the DAO
            // signature. GetEntityForDownloadIdOperation later looks rows up by this same id.
            repository.languageDao.updateDownloadId(
                System.currentTimeMillis(), downloadId, languageId
            )
        } catch (e: Exception) {
            Logger.e(e, "Unable to updateDownloadId (%s, %d)", languageId, downloadId)
        }
    }
}
