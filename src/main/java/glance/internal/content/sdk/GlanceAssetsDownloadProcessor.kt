/*
 * The download id is the only link back to a glance. glanceIdOf reads the DownloadManager row's
 * title and strips the prefix. hasDownloadRecord and processDownload both go through it before
 * they touch the glance table.
 */
package glance.internal.content.sdk

import android.app.DownloadManager
import android.content.Context
import glance.internal.content.sdk.store.room.glance.dao.GlanceDao
import glance.internal.sdk.commons.AssetBlobStore
import glance.internal.sdk.commons.DownloadCompletionHandler
import glance.internal.sdk.commons.Logger

/**
 * Completes glance asset downloads: DownloadManager titles them "glance_<glanceId>". A finished
 * file is saved under the glance id, becomes the glance's image and the glance is marked downloaded (4);
 * a failed one failed (3).
 */
class GlanceAssetsDownloadProcessor(
    private val context: Context,
    private val glanceDao: GlanceDao,
    private val assetStore: AssetBlobStore
) : DownloadCompletionHandler {

    private fun glanceIdOf(downloadId: Long): String? {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
            if (cursor.moveToFirst()) {
                val title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE))
                // A title such as glance_abc123 yields abc123. A missing row, a null title or a
                // title without the prefix gives null, so downloads not started for a glance are
                // left alone.
                if (title != null && title.startsWith("glance_")) return title.substringAfter("glance_")
            }
        }
        return null
    }

    override suspend fun hasDownloadRecord(downloadId: Long) =
        glanceIdOf(downloadId)?.let { glanceDao.getGlanceEntity(it) } != null

    override suspend fun processDownload(downloadId: Long?) {
        val id = downloadId ?: return
        val glanceId = glanceIdOf(id) ?: return
        val glance = glanceDao.getGlanceEntity(glanceId) ?: return
        // A null stream is taken as a failed download, and the glance stays in the table with
        // state 3.
        val stream = openCompletedDownload(context, id)
        if (stream != null) {
            // The saved asset's id replaces imageId, which until now held the served URL that
            // submitGlanceAssets parsed for the download.
            glance.imageId = stream.use { assetStore.save(it, glanceId) }
            glance.downloadState = 4
            glanceDao.updateGlance(glance)
        } else {
            Logger.warn("Glance asset download failed for %s", glanceId)
            glanceDao.updateDownloadState(3, glanceId)
        }
    }
}
