/*
 * Wires the media player's object graph: the constructor turns each PlayerModule provider method
 * into a lazily created, cached Provider field, and the getters hand out results from that graph.
 * Construction builds only wrappers. A module method first runs when something calls get() on its
 * provider, and then runs once per component, because every field is wrapped by DoubleCheck,
 * either through single or around a factory class. Shared objects such as the PlayerState,
 * PlayerLogger, SimpleCache and executor are therefore single instances passed to every consumer.
 * Three getters instead call module methods anew on each call.
 */
package glance.internal.sdk.commons.media.di;

import androidx.media3.common.PriorityTaskManager;

import com.melravo.playercore.adaptive.AdaptiveTrackIndexProvider;
import com.melravo.playercore.adaptive.BandwidthMeterProvider;
import com.melravo.playercore.adaptive.ExoPlayerFactory;
import com.melravo.playercore.adaptive.caching.CachingHandler;
import com.melravo.playercore.adaptive.caching.TrackSizeEstimator;
import com.melravo.playercore.api.DownloadController;
import com.melravo.playercore.api.PlayerEventSource;
import com.melravo.playercore.api.adaptive.AdaptiveController;
import com.melravo.playercore.api.adaptive.AdaptivePlayer;
import com.melravo.playercore.api.caching.CacheRepository;
import com.melravo.playercore.api.util.AbstractPlayerHelper;
import com.melravo.playercore.api.util.PlayerLogger;
import com.melravo.playercore.api.util.PlayerState;
import com.melravo.playercore.cronet.CronetProvider;
import com.melravo.playercore.cronet.CustomDataSourceProvider;
import com.melravo.playercore.custom.NetworkTransferListener;
import com.melravo.playercore.logging.LogLevel;
import com.melravo.playercore.network.NetworkChecker;
import com.melravo.playercore.utils.CronetNetworkUtils;
import com.melravo.playercore.utils.SegmentDownloadStore;

import glance.internal.sdk.commons.media.MediaLogger;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class MediaComponentImpl implements MediaComponent {
  public final PlayerModule module;

  public final Provider<androidx.media3.database.DatabaseProvider> databaseProvider;

  public final Provider<androidx.media3.datasource.cache.CacheEvictor> cacheProvider;

  public final Provider<androidx.media3.datasource.cache.SimpleCache> cacheDataSourceProvider;

  public final Provider<PlayerState> utilProvider;

  public final Provider<CronetProvider> cronetProvider;

  public final Provider<ExecutorService> executorServiceProvider;

  public final Provider<CustomDataSourceProvider> cronetEngineProvider;

  public final Provider<PlayerLogger> dataProvider;

  public final Provider<NetworkTransferListener> customProvider;

  public final Provider<CronetNetworkUtils> loggerProvider;

  public final Provider<SegmentDownloadStore> loaderProvider;

  public final Provider<DownloadController> playerProvider;

  public final Provider<CachingHandler> cacheManagerProvider;

  public final Provider<PriorityTaskManager> priorityTaskManagerProvider;

  public final Provider<CacheRepository> cachingProvider;

  public final Provider<BandwidthMeterProvider> bandwidthMeterProvider;

  public final Provider<TrackSizeEstimator> adaptiveCacheProvider;

  public final Provider<AbstractPlayerHelper> monitorProvider;

  public final Provider<AdaptiveTrackIndexProvider> adaptiveProvider;

  public final Provider<NetworkChecker> networkProvider;

  public final Provider<ExoPlayerFactory> trackerProvider;

  public final Provider<androidx.media3.exoplayer.analytics.AnalyticsListener> analyticsProvider;

  public final Provider<AdaptiveController> adaptiveControllerProvider;

  public final Provider<MediaLogger> mediaProvider;

  /**
   * The raw-typed factory classes return Object, so assigning their DoubleCheck wrappers to typed
   * Provider fields is an unchecked conversion, which this suppresses.
   */
  @SuppressWarnings("unchecked")
  public MediaComponentImpl(PlayerModule module) {
    this.module = module;
    // Fields are assigned in dependency order, and each lambda and factory reads only fields set
    // above it. A lambda reading a final field not yet assigned will not compile. A factory given
    // an unassigned field would hold null and fail on its first get().
    this.databaseProvider = single(() -> module.provideDatabaseProvider());
    this.cacheProvider = single(() -> module.provideCacheEvictor());
    // The cache, the segment download store and the caching manager all receive this one
    // DatabaseProvider, and CachingFactory also gets the same evictor.
    this.cacheDataSourceProvider = single(() -> module.provideSimpleCache(databaseProvider.get(), cacheProvider.get()));
    // One PlayerState instance, consumed by many of the providers below and returned by getUtils.
    this.utilProvider = single(() -> module.provideVideoPlayerConfigProvider());
    this.cronetProvider = single(() -> module.provideCronetProvider(utilProvider.get()));
    this.executorServiceProvider = single(() -> module.provideExecutorService());
    this.cronetEngineProvider = dagger.internal.DoubleCheck.provider(new CronetFactory(module, cronetProvider, executorServiceProvider));
    // The single PlayerLogger shared by the transfer listener, the download controller, the
    // caching manager and the adaptive providers below.
    this.dataProvider = single(() -> module.provideAnalyticsContext());
    this.customProvider = single(() -> module.provideNetworkTransferListener(dataProvider.get()));
    this.loggerProvider = single(() -> module.provideCronetNetworkUtils(cronetProvider.get(), utilProvider.get()));
    this.loaderProvider = single(() -> module.provideSegmentDownloadStore(databaseProvider.get()));
    this.playerProvider = single(() -> module.provideDownloadDataHolder(dataProvider.get(), loaderProvider.get()));
    this.cacheManagerProvider = dagger.internal.DoubleCheck.provider(new CacheManagerFactory(module, loggerProvider, playerProvider));
    this.priorityTaskManagerProvider = single(() -> module.providePriorityTaskManager());
    this.cachingProvider = dagger.internal.DoubleCheck.provider(new CachingFactory(module, databaseProvider, cacheDataSourceProvider, utilProvider, cronetEngineProvider, customProvider, executorServiceProvider, cacheManagerProvider, priorityTaskManagerProvider, dataProvider, playerProvider, cacheProvider));
    this.bandwidthMeterProvider = single(() -> module.provideBandwidthMeterProvider(utilProvider.get(), cronetProvider.get()));
    // adaptiveCacheProvider feeds monitorProvider, and both feed adaptiveProvider, so both
    // consumers receive one TrackSizeEstimator instance.
    this.adaptiveCacheProvider = dagger.internal.DoubleCheck.provider(new AdaptiveCacheFactory(module, utilProvider, cronetProvider, bandwidthMeterProvider, dataProvider, playerProvider, loggerProvider));
    this.monitorProvider = dagger.internal.DoubleCheck.provider(new MonitorFactory(module, utilProvider, adaptiveCacheProvider));
    this.adaptiveProvider = single(() -> module.provideAdaptiveTrackIndexProvider(monitorProvider.get(), adaptiveCacheProvider.get(), dataProvider.get()));
    this.networkProvider = single(() -> module.provideNetworkStateProvider());
    // The ExoPlayerFactory built here is reused by providePlayerManager below, which also takes
    // the same monitor, data source provider and transfer listener.
    this.trackerProvider = dagger.internal.DoubleCheck.provider(new AdaptiveTrackerFactory(module, adaptiveProvider, monitorProvider, bandwidthMeterProvider, dataProvider, utilProvider, cacheDataSourceProvider, priorityTaskManagerProvider, networkProvider));
    this.analyticsProvider = single(() -> module.provideExoPlayerAnalytics());
    this.adaptiveControllerProvider = single(() -> module.providePlayerManager(trackerProvider.get(), monitorProvider.get(), cronetEngineProvider.get(), customProvider.get(), utilProvider.get(), analyticsProvider.get(), dataProvider.get()));
    // It is built from the same CacheRepository that getCachingManager returns, so it is given the
    // shared caching manager rather than a second one.
    this.mediaProvider = dagger.internal.DoubleCheck.provider(new MediaServiceFactory(module, cachingProvider, utilProvider));
  }

  /** One instance per component, made on first use. */
  private static <T> Provider<T> single(Provider<T> delegate) {
    return dagger.internal.DoubleCheck.provider(delegate);
  }

  @Override
  public final AdaptivePlayer getAdaptiveManager() {
    // Not cached: every call runs providePlayerController again, though all eight arguments are
    // the component's shared cached instances.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePlayerController(cachingProvider.get(), adaptiveProvider.get(), bandwidthMeterProvider.get(), utilProvider.get(), adaptiveControllerProvider.get(), dataProvider.get(), loggerProvider.get(), monitorProvider.get()));
  }

  @Override
  public final PlayerEventSource getPlayerCore() {
    // This also runs its module method on each call and takes no dependencies from the graph.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePlayerAnalytics());
  }

  @Override
  public final LogLevel getLogger() {
    // Runs providePerformanceAnalytics on each call with the shared caching manager, player state
    // and network utils.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePerformanceAnalytics(cachingProvider.get(), utilProvider.get(), loggerProvider.get()));
  }

  @Override
  public final CacheRepository getCachingManager() {
    // Returns the cached instance, so repeated calls yield the same object, and the first call
    // builds the whole caching chain.
    return cachingProvider.get();
  }

  @Override
  public final AdaptiveController getAdaptiveController() {
    return adaptiveControllerProvider.get();
  }

  @Override
  public final PlayerState getUtils() {
    return utilProvider.get();
  }
}
