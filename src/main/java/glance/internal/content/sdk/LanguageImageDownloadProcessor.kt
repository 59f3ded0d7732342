package glance.internal.content.sdk

import android.content.Context
import android.net.Uri
import glance.internal.content.sdk.store.room.language.repository.GlanceLanguageDataStore
import glance.internal.sdk.commons.AssetBlobStore
import glance.internal.sdk.commons.DownloadCompletionHandler

/**
 * Completes language image downloads: a finished image is saved as "language_<id>" and the
 * language marked downloaded (4); a failed download marks it failed (3).
 */
class LanguageImageDownloadProcessor(
    private val context: Context,
    private val languageStore: GlanceLanguageDataStore,
    private val assetStore: AssetBlobStore
) : DownloadCompletionHandler {

    override suspend fun hasDownloadRecord(downloadId: Long) = languageStore.getEntityForDownloadId(downloadId) != null

    override suspend fun processDownload(downloadId: Long?) {
        val id = downloadId ?: return
        val language = languageStore.getEntityForDownloadId(id) ?: return
        val stream = openCompletedDownload(context, id)
        if (stream == null) {
            languageStore.updateDownloadState(language.languageId, 3)
            return
        }
        val localUri = stream.use { assetStore.save(it, "language_${language.languageId}") }
        languageStore.updateDownloadedUri(language.languageId, Uri.parse(localUri))
        languageStore.updateDownloadState(language.languageId, 4)
        languageStore.removeDownloadId(language.languageId)
    }
}
