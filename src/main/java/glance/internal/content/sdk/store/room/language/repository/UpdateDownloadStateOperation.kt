/*
 * Writes a new integer download state for one language, with the current time.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.sdk.commons.Logger

internal class UpdateDownloadStateOperation(
    private val languageId: String,
    private val repository: PersistentLanguageRepository,
    private val downloadState: Int,
) {
    suspend operator fun invoke() {
        try {
            Logger.d("updateDownloadState for languageId $languageId")
            // The parameter order here is state, time, then language id.
            // GetEntriesByStateOperation queries by these same codes.
            repository.languageDao.updateDownloadState(
                downloadState, System.currentTimeMillis(), languageId
            )
        } catch (e: Exception) {
            Logger.e(e, "Unable to updateDownloadState (%s, %d)", languageId, downloadState)
        }
    }
}
