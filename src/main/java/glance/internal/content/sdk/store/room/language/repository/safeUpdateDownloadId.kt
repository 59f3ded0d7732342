/*
 * Records a download id for one language by passing the language id and the new id unchanged to
 * the store's updateDownloadId inside a safeRunBlocking block.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

internal fun GlanceLanguageDataStore.safeUpdateDownloadId(
    languageId: String,
    downloadId: Long,
) = safeRunBlocking {
    updateDownloadId(
        languageId = languageId,
        downloadId = downloadId
    )
}
