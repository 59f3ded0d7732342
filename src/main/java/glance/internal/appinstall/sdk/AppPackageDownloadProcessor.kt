/*
 * Handles the completion of app package downloads. processDownload only acts on download ids that
 * the asset store knows, and asks the DownloadManager for that download's status. A successful
 * download goes to copyAndRemoveInBackground. A removed or failed download, or an error while
 * reading the status, is reported through the install manager's callback as handleDownloadFailed
 * on AppInstallManager2's executor. The Mutex lets only one completion at a time run the store
 * lookup and release.
 */
package glance.internal.appinstall.sdk

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import glance.appinstall.sdk.InstallManager
import glance.internal.appinstall.sdk.store.room.repository.AssetDao
import glance.internal.sdk.commons.DownloadCompletionHandler
import glance.internal.sdk.commons.Logger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app package download completion processor
 *
 * The service is a [Singleton] so there can only be one instance.
 * Work on the app package store after a completed download is serialized through a [Mutex].
 */
@Singleton
internal class AppPackageDownloadProcessor @Inject constructor(
  context: Context,
  private val glanceOciService: InstallManager,
  private val appPackageDataStore: AssetDao
) : DownloadCompletionHandler {
  /**
   * Nullable, so every use goes through ?.; when it is null the query cursor is null and
   * processDownload reports nothing.
   */
  private val downloadManager: DownloadManager? =
    context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
  private val mutex = Mutex()

  /**
   * Uses the same store lookup as processDownload, so an id that answers true here is one that
   * processDownload will act on.
   */
  override suspend fun hasDownloadRecord(downloadId: Long) =
    appPackageDataStore.findByDownloadId(downloadId) != null

  override suspend fun processDownload(downloadId: Long?) {
    downloadId ?: return
    val entity = appPackageDataStore.findByDownloadId(downloadId) ?: return

    val key = entity.packageName
    Logger.debug("DownloadComplete: %s", downloadId)
    var error: String? = null
    // done marks an outcome that must be reported as a failure. It stays false on success, which
    // the copy step handles, and for statuses such as pending or running, which report nothing.
    var done = false
    val query = DownloadManager.Query().apply { setFilterById(downloadId) }
    val cursor: Cursor? = downloadManager?.query(query)
    try {
      // An empty cursor means the download manager no longer has this id. A null cursor skips both
      // branches.
      if (cursor?.moveToFirst() == false) {
        // download not found might have removed
        error = "download removed"
        done = true
      } else if (cursor != null) {
        val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
        val status = cursor.getInt(statusIndex)
        if (DownloadManager.STATUS_SUCCESSFUL == status) {
          val fileUri = downloadManager?.getUriForDownloadedFile(downloadId)
          copyAndRemoveInBackground(key, downloadId, fileUri)
        } else if (DownloadManager.STATUS_FAILED == status) {
          val columnReason = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
          error = "Reason: ${cursor.getInt(columnReason)}"
          done = true
        }
      }
    } catch (e: Exception) {
      // An exception while reading the cursor also counts as finished, with error left at whatever
      // was set before it, possibly null.
      Logger.error(e, "Lumo Id %s", entity.glanceId)
      done = true
    } finally {
      cursor?.close()
    }

    // update if done
    if (done) {
      try {
        // The callback is fetched again and cast to AppInstallManager2; any exception from this
        // block is only logged.
        if (glanceOciService.getCallback() != null) {
          val callback = glanceOciService.getCallback() as AppInstallManager2
          AppInstallManager2.runOnExecutor { callback.handleDownloadFailed(key, error) }
        }
      } catch (e: Exception) {
        Logger.logException(e)
      }
    }
  }

  private suspend fun copyAndRemoveInBackground(key: String, downloadId: Long, fileUri: Uri?) {
    Logger.debug("copyAndRemoveInBackground(%s)", downloadId)
    if (glanceOciService.getCallback() == null) {
      Logger.warn("OciServiceCallback null hence download state is ignored")
      return
    }

    try {
      // Holding the lock means concurrent completions run the lookup and release one at a time.
      mutex.withLock {
        appPackageDataStore.findByKey(key)
        glanceOciService.release()
      }

    } catch (e: Exception) {
      // dispatch failure callback to client
      val callback = glanceOciService.getCallback() as AppInstallManager2
      AppInstallManager2.runOnExecutor { callback.handleDownloadFailed(key, "Exception-" + e.javaClass.name) }

      Logger.exception(e, "Unable to copy downloaded resource for %s", key)
    }
  }
}
