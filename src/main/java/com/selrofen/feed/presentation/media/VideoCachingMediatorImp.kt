/*
 * Builds an ordered list of cache requests around the current feed position and passes it to the
 * player cache for preloading. cachePages turns feed items into requests through
 * buildCacheRequest. buildCacheRequest relies on getSourceUrl and the cache's isCacheable check.
 * cachePages skips requests that isCacheCompleted reports as finished, then places the current
 * video first or second before calling preCache on the given dispatcher. The other overrides
 * answer cache queries by delegating to the same PlayerCache.
 */
package com.selrofen.feed.presentation.media

import com.selrofen.feed.data.source.model.FeedItem
import com.selrofen.feed.data.source.model.UrlMediaSource
import com.melravo.playercore.api.caching.CacheRequest
import com.melravo.playercore.api.caching.PlayerCache
import com.melravo.playercore.api.util.PlayerConfigProvider
import com.melravo.playercore.ui.FeedCacheHandler
import com.melravo.playercore.utils.CacheConfig
import glance.sdk.feature_registry.FeatureRegistry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * Orchestrates video preloading for smooth playback
 */
class VideoCachingMediatorImp(
    val feedCachingManager: PlayerCache,
    val configProvider: PlayerConfigProvider,
    val featureRegistry: FeatureRegistry,
    val scope: CoroutineDispatcher,
) : PageCacheRequester,FeedCacheHandler<FeedItem> {


    override fun isEnabled(): Boolean {
        return feedCachingManager.isEnabled()
    }

    /**
     * A null url returns null without querying the cache.
     */
    override fun getCachedUrls(url: String?): List<CacheRequest>? {
        return url?.let { feedCachingManager.getCachedRequests(it) }
    }


    override fun isCached(url: String): Boolean {
        // A null request list and an empty one both count as not cached.
        return !feedCachingManager.getCachedRequests(url).isNullOrEmpty()
    }

    /**
     * Preload videos around current position for smooth playback
     */
    override suspend fun cachePages(feedArray: List<FeedItem>, currentVideo: FeedItem?, currentPos: Int) {
        val configArray = mutableListOf<CacheRequest>()
        val currentPlaying = buildCacheRequest(feedArray.getOrNull(currentPos - 1))
        // Slots left for look-ahead items; for example, a preload count of 3 with an item at
        // currentPos - 1 leaves 2.
        var remainingSlots = configProvider.getPreloadCount() - (if (currentPlaying != null) 1 else 0)

        val preloadAheadRange = if (currentPos == 0) 0 else currentPos + 1
        // Scans at most ten positions: at currentPos 4 in a 20-item feed it visits indices 5 to
        // 13, and at position 0 it visits indices 0 to 9.
        val preloadAheadLimit = min(feedArray.size, currentPos + 10)

        for (i in preloadAheadRange until preloadAheadLimit) {
            val current = buildCacheRequest(feedArray.getOrNull(i)) ?: continue
            if (isCacheCompleted(current)) continue

            configArray.add(current)
            // The check comes after the add, so one request is still taken when remainingSlots is
            // zero or less.
            if (configArray.size >= remainingSlots) break
        }

        currentPlaying?.let { configArray.add(it) }

        currentVideo?.let { item ->
            val currentUrl = getSourceUrl(item)
            if (!currentUrl.isNullOrBlank()) {
                // Removing entries with the current URL before reinserting it keeps that URL in
                // the list only once.
                configArray.removeIf { it.url == currentUrl }
                var insertionIndex = 0
                val nextVideoUrl = getSourceUrl(feedArray.getOrNull(currentPos + 1))
                // Index 1 places the current video after whatever entry is first, which is not
                // necessarily the next item's request.
                if (nextVideoUrl?.isNotBlank() == true && nextVideoUrl != currentUrl && configArray.isNotEmpty()) {
                    insertionIndex = 1
                }
                buildCacheRequest(currentVideo)?.let { configArray.add(insertionIndex, it) }
            }
        }

        withContext(scope) {
            feedCachingManager.preCache(configArray)
        }
    }

    fun buildCacheRequest(feedObj: FeedItem?): CacheRequest? {
        val url = getSourceUrl(feedObj) ?: return null

        if (!feedCachingManager.isCacheable(url)) return null

        val priority = configProvider.getCachePriority()
        var config: CacheConfig? = null
        if (feedObj?.useFeatureCacheConfig == true) {
            val timeout =
                featureRegistry.videoCacheConfig.getInt(-1)
            config = CacheConfig.create(timeout)
        }
        return CacheRequest(
            url = url, priority = priority, config = config
        )
    }

    suspend fun isCacheCompleted(config: CacheRequest): Boolean =
        feedCachingManager.getCacheStatus(config.url).contains("Completed")


    companion object {
        /**
         * Helper to extract source URL from feed item safely
         */
        fun getSourceUrl(feedItem: FeedItem?): String? {
            val source = feedItem?.media
            // Any other media type, or a null item, yields null.
            return if (source is UrlMediaSource) {
                source.url
            } else {
                null
            }
        }
    }
}
