package glance.internal.content.sdk

import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import glance.internal.content.sdk.analytics.AnalyticsEventSink
import glance.internal.content.sdk.store.LocalStore
import glance.internal.sdk.commons.DownloadCompletionHandler
import glance.internal.sdk.commons.Logger
import java.io.InputStream

/**
 * Completes the DownloadManager downloads of static assets recorded in the [LocalStore]: a
 * finished file's uri is stored with its record, a failed download drops the record.
 */
class StaticAssetsDownloadProcessor(
    private val context: Context,
    private val localStore: LocalStore,
    private val analytics: AnalyticsEventSink
) : DownloadCompletionHandler {

    override suspend fun hasDownloadRecord(downloadId: Long) = localStore.getStaticAssetName(downloadId) != null

    override suspend fun processDownload(downloadId: Long?) {
        val id = downloadId ?: return
        val name = localStore.getStaticAssetName(id) ?: return
        val uri = completedDownloadUri(context, id)
        if (uri != null) {
            localStore.setStaticAssetUri(id, uri)
        } else {
            Logger.warn("Static asset download failed: %s", name)
            localStore.removeStaticAsset(id)
            analytics.trackBundle(Bundle().apply { putString("assetName", name) }, "static_asset_download_failed")
        }
    }
}

/** The local uri of a successful DownloadManager download, or null when it failed or is unknown. */
internal fun completedDownloadUri(context: Context, downloadId: Long): String? {
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
        if (cursor.moveToFirst() &&
            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
        ) {
            return cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
        }
    }
    return null
}

/** Opens the file of a successful download; null when it failed. */
internal fun openCompletedDownload(context: Context, downloadId: Long): InputStream? =
    completedDownloadUri(context, downloadId)?.let { context.contentResolver.openInputStream(android.net.Uri.parse(it)) }
