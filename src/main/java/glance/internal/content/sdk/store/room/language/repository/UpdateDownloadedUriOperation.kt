/*
 * Records a downloaded Uri for one language, together with the current time.
 */
package glance.internal.content.sdk.store.room.language.repository

import android.net.Uri
import glance.internal.sdk.commons.Logger

internal class UpdateDownloadedUriOperation(
    private val languageId: String,
    private val repository: PersistentLanguageRepository,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        try {
            Logger.d("updateDownloadedUri for languageId $languageId")
            // Here the language id comes first and the time last, unlike the other update calls.
            // Errors are logged with the id and Uri and are not rethrown.
            repository.languageDao.updateDownloadedUri(
                languageId, uri, System.currentTimeMillis()
            )
        } catch (e: Exception) {
            Logger.e(e, "Unable to updateDownloadedUri (%s, %s)", languageId, uri)
        }
    }
}
