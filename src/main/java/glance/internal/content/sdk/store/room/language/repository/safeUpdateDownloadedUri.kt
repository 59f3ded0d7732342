/*
 * Stores the Android Uri of a language's downloaded file by passing the language id and the Uri
 * unchanged to updateDownloadedUri inside a safeRunBlocking block.
 */
package glance.internal.content.sdk.store.room.language.repository

import glance.internal.content.sdk.store.room.safeRunBlocking
import glance.internal.content.sdk.store.room.safeRunBlockingWithDefault

import android.net.Uri

internal fun GlanceLanguageDataStore.safeUpdateDownloadedUri(
    languageId: String,
    uri: Uri,
) = safeRunBlocking {
    updateDownloadedUri(
        languageId = languageId,
        uri = uri
    )
}
