/*
 * Resets the download retry count for one language through the DAO, passing the current time
 * along.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.sdk.commons.Logger

internal class ResetDownloadRetryCountOperation(
    private val languageId: String,
    private val repository: PersistentLanguageRepository,
) {
    suspend operator fun invoke() {
        try {
            Logger.d("resetDownloadRetryCount for languageId $languageId")
            // A failure is only logged, so a reset that did not happen looks the same to callers
            // as one that did.
            repository.languageDao.resetDownloadRetryCount(System.currentTimeMillis(), languageId)
        } catch (e: Exception) {
            Logger.e(e, "Unable to resetDownloadRetryCount (%s)", languageId)
        }
    }
}
