package com.melravo.playercore.logging

import com.melravo.playercore.api.caching.CacheRepository
import com.melravo.playercore.api.util.PlayerState
import com.melravo.playercore.model.VideoSpec
import com.melravo.playercore.utils.CronetNetworkUtils

/**
 * The load event of a video (whether it plays from the cache, over which stack), when the
 * config's video analytics (isSeekable()) is on.
 */
class PerformanceAnalyticsImp(
    private val feedCachingManager: CacheRepository,
    private val configProvider: PlayerState,
    private val cronetNetworkUtils: CronetNetworkUtils,
) : LogLevel {
    override fun onLoad(item: VideoSpec): LogEvent? {
        if (!configProvider.isSeekable()) return null
        val url = item.mediaUrl ?: return null
        return LogEvent(
            "video_load",
            mapOf(
                "mediaId" to item.mediaId,
                "cached" to feedCachingManager.isCached(url).toString(),
                "network" to cronetNetworkUtils.networkStack(),
            ),
        )
    }
}
