/*
 * Keeps each key's download progress, pause flag and callback in memory and its queued URIs in
 * SegmentDownloadStore. findDownload or updateProgress creates a key's PlaybackListener on demand,
 * and each progress update reaches that key's callback.
 */
package com.melravo.playercore.utils

import android.net.Uri
import androidx.media3.exoplayer.offline.DownloadRequest
import com.melravo.playercore.api.DownloadController
import com.melravo.playercore.api.util.PlayerLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * Download state of each item (key): its progress, listeners and callbacks in memory, its queued
 * URIs in [SegmentDownloadStore].
 */
class DownloadDataHolderImpl(
    private val logger: PlayerLogger?,
    private val segmentDownloadStore: SegmentDownloadStore,
) : DownloadController {
    /**
     * Concurrent maps allow updates from several threads; registering a key again replaces its
     * entry.
     */
    private val states = ConcurrentHashMap<String, PlaybackListener>()
    private val callbacks = ConcurrentHashMap<String, PlaybackCallback>()

    override fun registerListener(key: String, playbackListener: PlaybackListener) {
        states[key] = playbackListener
    }

    override fun registerCallback(key: String, playbackCallback: PlaybackCallback) {
        callbacks[key] = playbackCallback
    }

    /**
     * Creates the state if it is missing and unpauses it; starting the same URI again adds no
     * second row.
     */
    override fun startDownload(download: DownloadRequest, key: String) {
        findDownload(download, key).paused = false
        enqueueUris(key, listOf(download.uri))
    }

    /**
     * Does nothing for a key that has no state yet.
     */
    override fun pauseDownload(key: String) {
        states[key]?.paused = true
    }

    override fun updateProgress(progress: Int, key: String) {
        states.getOrPut(key) { PlaybackListener(key) }.progress = progress
        callbacks[key]?.onProgress(key, progress)
        logger?.logDebug("download", "$key $progress%")
    }

    override fun findDownload(download: DownloadRequest, key: String): PlaybackListener =
        states.getOrPut(key) { PlaybackListener(key) }

    /**
     * Returns the key's total queued count, not the number just added: one new URI on a key that
     * holds two gives 3.
     */
    override fun enqueueUris(key: String, uris: List<Uri>): Int {
        segmentDownloadStore.add(key, uris.map { it.toString() })
        return segmentDownloadStore.get(key).size
    }

    override fun removeUris(key: String, uris: List<Uri>) {
        segmentDownloadStore.remove(key, uris.map { it.toString() })
    }

    override fun cancelAll() {
        states.clear()
        callbacks.clear()
        // A null key deletes the rows of every key.
        segmentDownloadStore.removeAll(null)
    }

    override fun getDownloadState(key: String): PlaybackListener? = states[key]

    override fun clearCache(key: String) {
        states.remove(key)
        callbacks.remove(key)
        segmentDownloadStore.removeAll(key)
    }
}
