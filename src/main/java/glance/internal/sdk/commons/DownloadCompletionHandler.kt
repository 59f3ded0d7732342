package glance.internal.sdk.commons

/** Handles DownloadManager completions for the downloads it started ([DownloadReceiver] asks each). */
interface DownloadCompletionHandler {
    suspend fun hasDownloadRecord(downloadId: Long): Boolean

    suspend fun processDownload(downloadId: Long?)
}
