/*
 * Fetches the language rows that the DAO selects as failed downloads eligible for retry under the
 * given maxRetries limit.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.internal.sdk.commons.Logger

internal class GetFailedEntriesForDownloadRetryOperation(
    private val maxRetries: Int,
    private val repository: PersistentLanguageRepository,
) {
    suspend operator fun invoke(): List<GlanceLanguageEntity> {
        return try {
            Logger.d("getFailedEntriesForDownloadRetry for maxRetries $maxRetries")
            // The limit goes to the DAO unchanged, and the selection rule lives in that query. A
            // failing query returns an empty list rather than an error.
            repository.languageDao.getFailedForDownloadRetry(maxRetries)
        } catch (e: Exception) {
            Logger.e(e, "Unable to getFailedEntriesForDownloadRetry")
            emptyList()
        }
    }
}
