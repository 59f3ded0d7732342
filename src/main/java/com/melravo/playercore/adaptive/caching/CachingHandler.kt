/*
 * Reports prefetch progress to the download controller as a whole percent per key.
 */
package com.melravo.playercore.adaptive.caching

import com.melravo.playercore.api.DownloadController
import com.melravo.playercore.utils.CronetNetworkUtils

/**
 * Turns the cache writer's byte counts into the item's download progress.
 */
class CachingHandler(
    private val cronetNetworkUtils: CronetNetworkUtils,
    private val downloadDataHolder: DownloadController,
) {
    fun onProgress(key: String, requestLength: Long, bytesCached: Long) {
        // For example, 250000 of 1000000 bytes gives 25. An unknown request length (0 or less)
        // reports 0, and the result is clamped to the range 0 to 100.
        val percent = if (requestLength > 0) (bytesCached * 100 / requestLength).toInt().coerceIn(0, 100) else 0
        downloadDataHolder.updateProgress(percent, key)
    }

    fun onCompleted(key: String) = downloadDataHolder.updateProgress(100, key)
}
