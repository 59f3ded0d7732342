/*
 * Increments the stored download attempt count for one language and passes the current time along.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.sdk.commons.Logger

internal class IncDownloadAttemptCountOperation(
    private val languageId: String,
    private val repository: PersistentLanguageRepository,
) {
    suspend operator fun invoke() {
        try {
            Logger.d("incDownloadAttemptCount for languageId $languageId")
            // The timestamp comes first, matching the DAO parameter order. A failure is only
            // logged, so the count can stay unchanged without the caller knowing.
            repository.languageDao.incrementDownloadAttemptCount(
                System.currentTimeMillis(), languageId
            )
        } catch (e: Exception) {
            Logger.e(e, "Unable to incDownloadAttemptCount (%s)", languageId)
        }
    }
}
