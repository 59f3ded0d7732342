/*
 * Asks the DAO to clear the download id stored for one language, passing the current time along.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.sdk.commons.Logger

internal class RemoveDownloadIdOperation(
    private val languageId: String,
    private val repository: PersistentLanguageRepository,
) {
    suspend operator fun invoke() {
        try {
            Logger.d("removeDownloadId for languageId $languageId")
            // Errors are only logged, and the caller gets no result to check.
            repository.languageDao.removeDownloadId(System.currentTimeMillis(), languageId)
        } catch (e: Exception) {
            Logger.e(e, "Unable to removeDownloadId (%s)", languageId)
        }
    }
}
