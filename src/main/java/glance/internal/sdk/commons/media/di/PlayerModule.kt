/*
 * Builds the dependency graph for an adaptive video player: an on-disk media cache, Cronet-based
 * data sources, bandwidth-driven track selection, a feed caching manager and the player controller
 * on top of them. The constructor's context and feature registry are the only outside inputs; the
 * registry sets the cache size and backs the PlayerState config that most providers take. Dagger
 * creates providers in the order their parameters require, so the database, evictor and cache come
 * before the caching manager, and the cache comes before the player factory. Almost every binding
 * is @Singleton, so one cache, executor and priority manager are shared by caching and playback;
 * the performance analytics, player analytics and player controller bindings are unscoped and
 * built anew for each injection.
 */
package glance.internal.sdk.commons.media.di

import android.content.Context
import androidx.media3.common.PriorityTaskManager
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.CacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import com.melravo.playercore.adaptive.AdaptiveTrackIndexProvider
import com.melravo.playercore.adaptive.AdaptiveTrackIndexProviderImpl
import com.melravo.playercore.adaptive.BandwidthMeterProvider
import com.melravo.playercore.adaptive.CustomTrackSelectorImpl
import com.melravo.playercore.adaptive.ExoPlayerFactory
import com.melravo.playercore.adaptive.FeedCachingManagerImpl
import com.melravo.playercore.adaptive.PlayerAnalyticsImpl
import com.melravo.playercore.adaptive.PlayerControllerImpl
import com.melravo.playercore.adaptive.PlayerManagerImpl
import com.melravo.playercore.adaptive.caching.BandwidthTrackSelectorImpl
import com.melravo.playercore.adaptive.caching.CachingHandler
import com.melravo.playercore.adaptive.caching.TrackSizeEstimator
import com.melravo.playercore.api.DownloadController
import com.melravo.playercore.api.PlayerEventSource
import com.melravo.playercore.api.adaptive.AdaptiveController
import com.melravo.playercore.api.adaptive.AdaptivePlayer
import com.melravo.playercore.api.caching.CacheRepository
import com.melravo.playercore.api.util.AbstractPlayerHelper
import com.melravo.playercore.api.util.PlayerLogger
import com.melravo.playercore.api.util.PlayerState
import com.melravo.playercore.cronet.CronetProvider
import com.melravo.playercore.cronet.CustomDataSourceProvider
import com.melravo.playercore.cronet.CustomDataSourceProviderImpl
import com.melravo.playercore.custom.NetworkTransferListener
import com.melravo.playercore.custom.NetworkTransferListenerImpl
import com.melravo.playercore.exoplayer.LruCacheEvictor
import com.melravo.playercore.logging.LogLevel
import com.melravo.playercore.logging.PerformanceAnalyticsImp
import com.melravo.playercore.network.NetworkChecker
import com.melravo.playercore.utils.CronetNetworkUtils
import com.melravo.playercore.utils.DownloadDataHolderImpl
import com.melravo.playercore.utils.SegmentDownloadStore
import dagger.Module
import dagger.Provides
import glance.internal.sdk.commons.media.LockscreenMediaCachingManagerImpl
import glance.internal.sdk.commons.media.MediaCacheConfigProvider
import glance.internal.sdk.commons.media.MediaLogger
import glance.internal.sdk.commons.media.NetworkConnectivityChecker
import glance.sdk.feature_registry.FeatureRegistry
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Singleton

/**
 * Keeps context and featureRegistry for the providers below that need them; neither is given to
 * Dagger as a binding of its own.
 */
@Module
class PlayerModule(private val context: Context, private val featureRegistry: FeatureRegistry) {
    /**
     * The application context is used so that this app-lifetime singleton does not keep a
     * shorter-lived context alive; the same database backs the segment store, the SimpleCache and
     * the feed caching manager.
     */
    @Provides
    @Singleton
    fun provideDatabaseProvider(): DatabaseProvider =
        StandaloneDatabaseProvider(context.applicationContext)

    /**
     * Combines the custom track selector with the bandwidth-based size estimator; both are
     * singletons, so the index provider sees the same instances the player factory and controller
     * use.
     */
    @Provides
    @Singleton
    fun provideAdaptiveTrackIndexProvider(
        customTrackSelector: AbstractPlayerHelper,
        bandwidthTrackSelector: TrackSizeEstimator,
        logger: PlayerLogger?,
    ): AdaptiveTrackIndexProvider =
        AdaptiveTrackIndexProviderImpl(
            customTrackSelector,
            bandwidthTrackSelector,
            logger,
        )

    @Provides
    @Singleton
    fun provideBandwidthMeterProvider(
        videoPlayerConfigProvider: PlayerState,
        cronetProvider: CronetProvider,
    ): BandwidthMeterProvider {
        // The meter gets the app context and the shared Cronet provider, so bandwidth estimates
        // come from the same network stack the data sources use.
        return BandwidthMeterProvider(videoPlayerConfigProvider, context, cronetProvider)
    }

    @Provides
    @Singleton
    fun provideBandwidthTrackSelector(
        videoPlayerConfigProvider: PlayerState,
        cronetProvider: CronetProvider,
        bandwidthMeterProvider: BandwidthMeterProvider,
        logger: PlayerLogger?,
        downloadDataHolder: DownloadController,
        cronetNetworkUtils: CronetNetworkUtils,
    ): TrackSizeEstimator {
        return BandwidthTrackSelectorImpl(
            videoPlayerConfigProvider,
            cronetProvider,
            bandwidthMeterProvider,
            logger,
            downloadDataHolder,
            cronetNetworkUtils,
        )
    }

    /**
     * Sets the cache's byte budget from the feature registry and uses least-recently-used eviction
     * once that budget is exceeded.
     */
    @Provides
    @Singleton
    fun provideCacheEvictor(): CacheEvictor {
        val cacheSize: Long = featureRegistry.simpleCacheSize.selectLong(null)
        // A value of 0 means no size is configured and falls back to 100 MiB; for example, 0 gives
        // 100 * 1024 * 1024 = 104,857,600 bytes, while 52,428,800 is kept as given. Any value
        // other than 0 is passed to the evictor unchanged.
        val videoCacheSize: Long =
            if (cacheSize == 0L) {
                100 * 1024 * 1024L
            } else {
                cacheSize
            }
        return LruCacheEvictor(videoCacheSize)
    }

    /**
     * Shares the single CronetProvider and config with the size estimator, caching handler,
     * performance analytics and player controller.
     */
    @Provides
    @Singleton
    fun provideCronetNetworkUtils(
        cronetProvider: CronetProvider,
        configProvider: PlayerState,
    ): CronetNetworkUtils {
        return CronetNetworkUtils(cronetProvider, configProvider)
    }

    @Provides
    @Singleton
    fun provideCronetProvider(playerConfigProvider: PlayerState): CronetProvider {
        // One Cronet provider serves every network consumer in this graph, since it is a
        // singleton.
        return CronetProvider(context,playerConfigProvider)
    }

    /**
     * The returned selector is both injected into the player factory and player manager and used
     * by the adaptive index provider, all as the same instance.
     */
    @Provides
    @Singleton
    fun provideCustomTrackSelector(
        videoPlayerConfigProvider: PlayerState,
        bandwidthTrackSelector: TrackSizeEstimator,
    ): AbstractPlayerHelper {
        return CustomTrackSelectorImpl(
            context,
            videoPlayerConfigProvider,
            bandwidthTrackSelector,
        )
    }

    @Provides
    @Singleton
    fun provideDownloadDataHolder(
        logger: PlayerLogger?,
        segmentDownloadStore: SegmentDownloadStore,
    ): DownloadController {
        // Download bookkeeping is stored through SegmentDownloadStore, which sits on the shared
        // database provider.
        return DownloadDataHolderImpl(logger, segmentDownloadStore)
    }

    /**
     * Returns null, so the player manager receives no ExoPlayer AnalyticsListener.
     */
    @Provides
    @Singleton
    fun provideExoPlayerAnalytics(): androidx.media3.exoplayer.analytics.AnalyticsListener? {
        return null
    }

    /**
     * A cached thread pool starts threads as tasks need them and reuses idle ones; the same pool
     * is shared by the data source provider and the feed caching manager.
     */
    @Provides
    @Singleton
    fun provideExecutorService(): ExecutorService {
        return Executors.newCachedThreadPool()
    }

    /**
     * The factory gets the same SimpleCache and PriorityTaskManager as the feed caching manager,
     * so playback reads what prefetching wrote.
     */
    @Provides
    @Singleton
    fun provideExoPlayerFactory(
        adaptiveTrackIndexProvider: AdaptiveTrackIndexProvider,
        customTrackSelector: AbstractPlayerHelper,
        bandwidthMeterProvider: BandwidthMeterProvider,
        logger: PlayerLogger?,
        videoPlayerConfigProvider: PlayerState,
        simpleCache: SimpleCache,
        priorityTaskManager: PriorityTaskManager,
        networkStateProvider: NetworkChecker,
    ): ExoPlayerFactory {
        return ExoPlayerFactory(
            context,
            adaptiveTrackIndexProvider,
            customTrackSelector,
            bandwidthMeterProvider,
            videoPlayerConfigProvider,
            simpleCache,
            priorityTaskManager,
            networkStateProvider,
        )
    }

    /**
     * The evictor passed here is the same singleton already installed in the SimpleCache, so the
     * manager sees the budget the cache enforces.
     */
    @Provides
    @Singleton
    fun provideFeedCachingManager(
        databaseProvider: DatabaseProvider,
        simpleCache: SimpleCache,
        videoPlayerConfigProvider: PlayerState,
        customDataSourceProvider: CustomDataSourceProvider,
        networkTransferListener: NetworkTransferListener,
        executorService: ExecutorService,
        cachingHandler: CachingHandler,
        priorityTaskManager: PriorityTaskManager,
        logger: PlayerLogger?,
        downloadDataHolder: DownloadController,
        cacheEvictor: CacheEvictor,
    ): CacheRepository {
        return FeedCachingManagerImpl(
            context,
            databaseProvider,
            simpleCache,
            videoPlayerConfigProvider,
            customDataSourceProvider,
            networkTransferListener,
            executorService,
            cachingHandler,
            priorityTaskManager,
            logger,
            downloadDataHolder,
            cacheEvictor,
        )
    }

    @Provides
    @Singleton
    fun provideCachingHandler(
        cronetNetworkUtils: CronetNetworkUtils,
        downloadDataHolder: DownloadController,
    ): CachingHandler {
        // The handler uses the same download holder as the size estimator, so download records
        // written during caching are visible to track sizing.
        return CachingHandler(cronetNetworkUtils, downloadDataHolder)
    }

    @Provides
    @Singleton
    fun provideCustomDataSourceProvider(
        cronetProvider: CronetProvider,
        executorService: ExecutorService,
    ): CustomDataSourceProvider {
        // Data sources run Cronet requests on the shared executor rather than on a pool of their
        // own.
        return CustomDataSourceProviderImpl(context, cronetProvider, executorService)
    }

    @Provides
    @Singleton
    fun provideNetworkTransferListener(logger: PlayerLogger?): NetworkTransferListener {
        return NetworkTransferListenerImpl(logger)
    }

    /**
     * The MediaLogger binding is filled by a caching manager that wraps the feed CacheRepository
     * and also reads the feature registry.
     */
    @Provides
    @Singleton
    fun provideMediaCachingManager(
        feedCachingManager: CacheRepository,
        videoPlayerConfigProvider: PlayerState,
    ): MediaLogger {
        return LockscreenMediaCachingManagerImpl(
            feedCachingManager,
            videoPlayerConfigProvider,
            featureRegistry,
        )
    }

    @Provides
    @Singleton
    fun provideNetworkStateProvider(): NetworkChecker {
        return NetworkConnectivityChecker()
    }

    /**
     * Unscoped, so every injection gets a new analytics object, though all of them share the
     * singleton cache repository, config and network utils.
     */
    @Provides
    fun providePerformanceAnalytics(
        feedCachingManager: CacheRepository,
        configProvider: PlayerState,
        cronetNetworkUtils: CronetNetworkUtils,
    ): LogLevel {
        return PerformanceAnalyticsImp(feedCachingManager, configProvider, cronetNetworkUtils)
    }

    /**
     * Unscoped and built with no dependencies, so each injection point gets a separate instance.
     */
    @Provides
    fun providePlayerAnalytics(): PlayerEventSource = PlayerAnalyticsImpl()

    /**
     * Unscoped, so each injection creates a new controller, but all controllers drive the one
     * singleton AdaptiveController and read the same cache and bandwidth meter.
     */
    @Provides
    fun providePlayerController(
        feedCachingManager: CacheRepository,
        indexProvider: AdaptiveTrackIndexProvider,
        bandwidthMeterProvider: BandwidthMeterProvider,
        videoPlayerConfigProvider: PlayerState,
        playerManager: AdaptiveController,
        logger: PlayerLogger?,
        cronetNetworkUtils: CronetNetworkUtils,
        customTrackSelector: AbstractPlayerHelper,
    ): AdaptivePlayer {
        return PlayerControllerImpl(
            feedCachingManager,
            indexProvider,
            bandwidthMeterProvider,
            videoPlayerConfigProvider,
            playerManager,
            logger,
            cronetNetworkUtils,
            customTrackSelector,
        )
    }

    /**
     * Supplies null for every PlayerLogger? parameter in this module, so each component built here
     * receives no logger.
     */
    @Provides
    @Singleton
    fun provideAnalyticsContext(): PlayerLogger? = null

    @Provides
    @Singleton
    fun providePlayerManager(
        exoPlayerFactory: ExoPlayerFactory,
        trackSelector: AbstractPlayerHelper,
        customDataSourceProvider: CustomDataSourceProvider,
        networkTransferListener: NetworkTransferListener,
        videoPlayerConfigProvider: PlayerState,
        analytics: androidx.media3.exoplayer.analytics.AnalyticsListener?,
        logger: PlayerLogger?,
    ): AdaptiveController {
        return PlayerManagerImpl(
            exoPlayerFactory,
            trackSelector,
            customDataSourceProvider,
            networkTransferListener,
            videoPlayerConfigProvider,
            analytics,
            logger,
        )
    }

    /**
     * The config is derived from the feature registry and is the single PlayerState instance
     * passed to most components here.
     */
    @Provides
    @Singleton
    fun provideVideoPlayerConfigProvider(): PlayerState {
        return MediaCacheConfigProvider(featureRegistry)
    }

    /**
     * Media3's PriorityTaskManager only orders work among callers holding the same instance, so
     * the singleton lets playback and feed caching share one set of priorities.
     */
    @Provides
    @Singleton
    fun providePriorityTaskManager(): PriorityTaskManager {
        return PriorityTaskManager()
    }

    /**
     * Uses the same database provider as the cache, so segment records and cache index live in one
     * database.
     */
    @Provides
    @Singleton
    fun provideSegmentDownloadStore(databaseProvider: DatabaseProvider): SegmentDownloadStore =
        SegmentDownloadStore(
            databaseProvider,
        )

    /**
     * Media3 allows only one SimpleCache per directory in a process, so this binding must stay a
     * singleton.
     */
    @Provides
    @Singleton
    fun provideSimpleCache(
        databaseProvider: DatabaseProvider,
        cacheEvictor: CacheEvictor,
    ): SimpleCache {
        // The cache lives in a glance_player subfolder of the app's cache directory, which the
        // system may clear when storage runs low.
        val cacheDir = File(context.cacheDir, "glance_player")
        return SimpleCache(cacheDir, cacheEvictor, databaseProvider)
    }
}
