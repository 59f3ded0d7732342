/*
 * Fetches the language rows whose download state equals the given integer code.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.internal.sdk.commons.Logger

internal class GetEntriesByStateOperation(
    private val downloadState: Int,
    private val repository: PersistentLanguageRepository,
) {
    suspend operator fun invoke(): List<GlanceLanguageEntity> {
        return try {
            Logger.d("getEntriesByState for downloadState $downloadState")
            // The codes match those written by UpdateDownloadStateOperation.
            repository.languageDao.getByDownloadState(downloadState)
        } catch (e: Exception) {
            Logger.e(e, "Unable to getEntriesByState")
            // A query failure yields an empty list, indistinguishable from no matching rows.
            emptyList()
        }
    }
}
