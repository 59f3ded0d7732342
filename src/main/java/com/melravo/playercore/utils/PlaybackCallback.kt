/*
 * Receives an item's key and its download progress in percent.
 */
package com.melravo.playercore.utils

fun interface PlaybackCallback {
    fun onProgress(key: String, progress: Int)
}
