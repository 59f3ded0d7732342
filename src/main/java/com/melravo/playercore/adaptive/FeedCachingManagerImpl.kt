/*
 * Prefetching runs on the given executor through a coroutine dispatcher, taking requests one after
 * another in a single pass. Each request writes through a CacheDataSource into the shared
 * SimpleCache while a download-priority entry is held in the PriorityTaskManager. Observers are
 * registered per key. They receive the cached byte count and a CacheState after a successful
 * write, and after an eviction of that key when the evictor is the playercore CacheEvictor type.
 * The remaining methods read or remove cache entries directly by key.
 */
package com.melravo.playercore.adaptive

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.PriorityTaskManager
import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheEvictor
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.SimpleCache
import com.melravo.playercore.adaptive.caching.CachingHandler
import com.melravo.playercore.api.DownloadController
import com.melravo.playercore.api.caching.CacheRepository
import com.melravo.playercore.api.caching.CacheRequest
import com.melravo.playercore.api.util.PlayerLogger
import com.melravo.playercore.api.util.PlayerState
import com.melravo.playercore.cronet.CustomDataSourceProvider
import com.melravo.playercore.custom.NetworkTransferListener
import com.melravo.playercore.logging.CacheState
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Prefetches the start of upcoming videos into the player's cache (the bytes the config allows
 * per request, at most the configured number of requests, priority ones first) and reports the
 * cache's size and evictions per key (the media URL).
 */
class FeedCachingManagerImpl(
    private val context: Context,
    private val databaseProvider: DatabaseProvider,
    private val simpleCache: SimpleCache,
    private val videoPlayerConfigProvider: PlayerState,
    private val customDataSourceProvider: CustomDataSourceProvider,
    private val networkTransferListener: NetworkTransferListener,
    private val executorService: ExecutorService,
    private val cachingHandler: CachingHandler,
    private val priorityTaskManager: PriorityTaskManager,
    private val logger: PlayerLogger?,
    private val downloadDataHolder: DownloadController,
    private val cacheEvictor: CacheEvictor,
) : CacheRepository {
    /**
     * Holds one observer per key, and registering again for a key replaces the earlier callback.
     * The map is read on the executor thread during caching and from the eviction listener, so it
     * is a concurrent map.
     */
    private val observers = ConcurrentHashMap<String, (Long, CacheState) -> Unit>()
    private val dispatcher = executorService.asCoroutineDispatcher()

    /**
     * Eviction reports reach observers only when the injected evictor is the playercore
     * CacheEvictor; with any other evictor this block does nothing. The size passed is
     * getCachedBytes for the key at the time of the callback.
     */
    init {
        (cacheEvictor as? com.melravo.playercore.api.util.CacheEvictor)?.setEvictionListener { _, span ->
            logger?.logDebug("evicted", span.key)
            observers[span.key]?.invoke(simpleCache.getCachedBytes(span.key, 0, C.LENGTH_UNSET.toLong()), CacheState.EVICTED)
        }
    }

    override suspend fun cacheRequests(requests: List<CacheRequest>) {
        // isLive() is "pre-caching disabled"; getIndex() the most requests cached at once (0: all).
        if (videoPlayerConfigProvider.isLive()) return
        val limit = videoPlayerConfigProvider.getIndex()
        // sortedByDescending on a Boolean puts priority requests (true) first and is stable. For
        // example, with limit 2 and requests [a, B*, c], where B is the priority one, B is cached
        // first, then a.
        val ordered = requests.sortedByDescending { it.isPriority }
        // The whole batch runs inside one withContext, so this suspend call returns only after
        // every selected request has finished or failed.
        withContext(dispatcher) {
            (if (limit > 0) ordered.take(limit) else ordered).forEach { cache(it) }
        }
    }

    private fun cache(request: CacheRequest) {
        // A maxBytes of 0 or less means the whole resource (C.LENGTH_UNSET). For example, maxBytes
        // 500000 caches only the first 500000 bytes.
        val length = if (request.maxBytes > 0) request.maxBytes else C.LENGTH_UNSET.toLong()
        val dataSpec = DataSpec.Builder().setUri(request.url).setLength(length).build()
        val dataSource = CacheDataSource.Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(customDataSourceProvider.getDataSourceFactory(networkTransferListener))
            .setUpstreamPriorityTaskManager(priorityTaskManager)
            .setUpstreamPriority(C.PRIORITY_DOWNLOAD)
            .createDataSource()
        // The upstream proceeds at PRIORITY_DOWNLOAD, so it waits while the player's higher
        // playback priority is registered. The finally block removes this entry on every path,
        // which keeps the add and remove calls balanced.
        priorityTaskManager.add(C.PRIORITY_DOWNLOAD)
        try {
            // CacheWriter.cache() blocks this thread until the range is in the cache. The progress
            // callback forwards the byte counts to the caching handler, keyed by the request URL.
            CacheWriter(dataSource, dataSpec, null) { requestLength, bytesCached, _ ->
                cachingHandler.onProgress(request.url, requestLength, bytesCached)
            }.cache()
            cachingHandler.onCompleted(request.url)
            // Observers are looked up by the exact request URL string, so a caller must register
            // with that same string to be notified.
            observers[request.url]?.invoke(simpleCache.getCachedBytes(request.url, 0, C.LENGTH_UNSET.toLong()), CacheState.CACHED)
        } catch (e: Exception) {
            // Any exception, an interrupted write included, is logged and swallowed, so one
            // failing request does not stop the rest of the batch.
            logger?.logDebug("cache failed", "${request.url}: $e")
        } finally {
            priorityTaskManager.remove(C.PRIORITY_DOWNLOAD)
        }
    }

    /**
     * True as soon as any span exists, so a partly prefetched item already counts as cached.
     */
    override fun isCached(key: String): Boolean = simpleCache.getCachedSpans(key).isNotEmpty()

    /**
     * Returns every key that contains vidId anywhere, not only keys equal to it.
     */
    override fun getCachedKeys(vidId: String): ArrayList<String> = ArrayList(simpleCache.keys.filter { it.contains(vidId) })

    /**
     * The result is the number of bytes the whole cache currently uses, as a decimal string.
     */
    override suspend fun getCacheSize(cacheSize: String): String = simpleCache.cacheSpace.toString()

    override fun observeCacheSize(vId: String, callback: Function2<Long, CacheState, Unit>) {
        observers[vId] = { size, state -> callback(size, state) }
    }

    override fun clearAll() {
        // The keys are copied to a list first, so removing resources does not change the set being
        // iterated.
        simpleCache.keys.toList().forEach { simpleCache.removeResource(it) }
    }

    override fun removeEntry(vId: String) = simpleCache.removeResource(vId)

    override fun getCacheStatus(vId: String): String {
        val cached = simpleCache.getCachedBytes(vId, 0, C.LENGTH_UNSET.toLong())
        // exo_len is the content length that ExoPlayer stores in cache metadata once it is known.
        // While it is unknown (LENGTH_UNSET), an entry can only be NOT_CACHED or PARTIALLY_CACHED.
        // For example, 300 of 1000 bytes gives PARTIALLY_CACHED, and 1000 of 1000 gives CACHED.
        val length = simpleCache.getContentMetadata(vId).get("exo_len", C.LENGTH_UNSET.toLong())
        return when {
            cached <= 0 -> CacheState.NOT_CACHED
            length > 0 && cached >= length -> CacheState.CACHED
            else -> CacheState.PARTIALLY_CACHED
        }.name
    }
}
