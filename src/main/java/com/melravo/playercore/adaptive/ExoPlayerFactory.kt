package com.melravo.playercore.adaptive

import android.content.Context
import androidx.media3.common.PriorityTaskManager
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.PlaceholderDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.melravo.playercore.api.util.AbstractPlayerHelper
import com.melravo.playercore.api.util.PlayerState
import com.melravo.playercore.network.NetworkChecker

/**
 * Builds the ExoPlayer: media is read through the shared cache (what was prefetched plays from
 * it, what is streamed lands in it); with no network only the cache is read. The player registers
 * its own priority with the shared task manager, so prefetches yield to playback.
 */
class ExoPlayerFactory(
    private val context: Context,
    private val adaptiveTrackIndexProvider: AdaptiveTrackIndexProvider,
    private val customTrackSelector: AbstractPlayerHelper,
    private val bandwidthMeterProvider: BandwidthMeterProvider,
    private val videoPlayerConfigProvider: PlayerState,
    private val simpleCache: SimpleCache,
    private val priorityTaskManager: PriorityTaskManager,
    private val networkStateProvider: NetworkChecker,
) {
    fun create(upstream: DataSource.Factory): ExoPlayer {
        val cacheFactory = CacheDataSource.Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory {
                val online = networkStateProvider.getIsAvailable() != false
                if (online) upstream.createDataSource() else PlaceholderDataSource.INSTANCE
            }
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        val renderers = DefaultRenderersFactory(context)
            .setEnableDecoderFallback(videoPlayerConfigProvider.isMuted())
        return ExoPlayer.Builder(context, renderers)
            .setTrackSelector(customTrackSelector)
            .setBandwidthMeter(bandwidthMeterProvider.bandwidthMeter)
            .setMediaSourceFactory(DefaultMediaSourceFactory(cacheFactory))
            .setPriorityTaskManager(priorityTaskManager)
            .build()
    }
}
