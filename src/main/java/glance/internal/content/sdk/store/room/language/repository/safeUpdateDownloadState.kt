/*
 * Sets a language's download state by handing the language id and the integer state unchanged to
 * the store's updateDownloadState inside a safeRunBlocking block.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

internal fun GlanceLanguageDataStore.safeUpdateDownloadState(
    languageId: String,
    downloadState: Int,
) = safeRunBlocking {
    updateDownloadState(
        languageId = languageId,
        downloadState = downloadState
    )
}
