/*
 * Takes the system's download-complete broadcasts for this app and hands each finished download id
 * to the registered completion handlers. Handlers are added from outside. onReceive ignores
 * broadcasts that arrive with no handlers, with another action or from another package. Otherwise,
 * on a background scope, it asks every handler whether it knows the id and lets each one that does
 * process it. When no handler claims the id, the download's title is read from DownloadManager,
 * and a not-processed event is reported for titles that start with glance_.
 */
package glance.internal.sdk.commons

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import glance.internal.content.sdk.analytics.AnalyticsReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class DownloadReceiver : BroadcastReceiver() {

    /**
     * A handler added twice is asked twice, and may process the same id twice.
     */
    private val downloadProcessors: ArrayList<DownloadCompletionHandler> by lazy {
        ArrayList()
    }
    private val coroutineScope by lazy {
        // SupervisorJob keeps one failed launch from cancelling the scope, so later broadcasts
        // still run.
        CoroutineScope(Dispatchers.Default + SupervisorJob())
    }
    /**
     * While this is null, unclaimed downloads are looked up but nothing is reported.
     */
    var analyticsTracker: AnalyticsReporter? = null

    fun addDownloadProcessor(downloadProcessor: DownloadCompletionHandler) {
        Logger.d("Add downloadProcessor : %s", downloadProcessor)
        downloadProcessors.add(downloadProcessor)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.info("onReceive(%s)", intent)
        if (context != null && intent != null && downloadProcessors.isNotEmpty() && DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action && intent.`package` != null && intent.`package` == context.packageName) {
            coroutineScope.launch {
                try {
                    // A missing extra gives -1, and handlers are asked about it like any other id.
                    val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                    var reported = false
                    // Every handler that knows the id processes it, not just the first one.
                    downloadProcessors.forEach { processor ->
                        if (processor.hasDownloadRecord(downloadId)) {
                            processor.processDownload(downloadId)
                            reported = true
                        }
                    }

                    // no processor handled this download id
                    if (!reported) {
                        reportUnprocessedDownload(downloadId, context)
                    }
                } catch (e: Exception) {
                    Logger.error(e, "Exception in DownloadReceiver onReceive ")
                }
            }
        }
    }

    private fun reportUnprocessedDownload(downloadId: Long, context: Context) {
        val query = DownloadManager.Query().apply {
            this.setFilterById(downloadId)
        }
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        var downloadCursor: Cursor? = null
        try {
            downloadCursor = downloadManager.query(query)
            if (downloadCursor != null && downloadCursor.moveToFirst()) {
                val title =
                    downloadCursor.getString(downloadCursor.getColumnIndex(DownloadManager.COLUMN_TITLE))
                if (title != null && title.startsWith("glance_")) {
                    // For a title of glance_abc123, the reported glance id is abc123.
                    val glanceId = title.substringAfter("glance_")
                    analyticsTracker?.reportNotProcessed(glanceId)
                }
            }
        } catch (e: Exception) {
            Logger.warn("Exception in sendDownloadNotProcessedAnalytics : %s", e)
        } finally {
            // The cursor is closed in finally so it is released even when reading the column
            // throws.
            downloadCursor?.close()
        }
    }

    companion object {
        const val placeholderId = 0
    }
}
