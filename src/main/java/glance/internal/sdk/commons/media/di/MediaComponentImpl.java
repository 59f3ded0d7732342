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

import glance.internal.appinstall.sdk.SdkProviderFactory;
import glance.internal.appinstall.sdk.di.ContextProvider;
import glance.internal.appinstall.sdk.di.ExecutorProvider;
import glance.internal.appinstall.sdk.di.InstallerProvider;
import glance.internal.appinstall.sdk.di.PlayerNetworkProvider;
import glance.internal.appinstall.sdk.di.ProviderSwitch;
import glance.internal.content.sdk.CronetProviderFactory;
import glance.internal.content.sdk.DependencyProvider;
import glance.internal.content.sdk.MultiFactory;
import glance.internal.sdk.commons.media.MediaLogger;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

/**
 * Builds the media player graph from one PlayerModule. Every binding's provider is created once,
 * in the constructor, and the getters below read from those providers or from the module.
 */
public final class MediaComponentImpl implements MediaComponent {
  public final PlayerModule module;

  public final Provider<androidx.media3.database.a> databaseProvider;

  public final Provider<androidx.media3.datasource.cache.b> cacheProvider;

  public final Provider<androidx.media3.datasource.cache.o> cacheDataSourceProvider;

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

  public final Provider<androidx.media3.exoplayer.analytics.b> analyticsProvider;

  public final Provider<AdaptiveController> adaptiveControllerProvider;

  public final Provider<MediaLogger> mediaProvider;

  @SuppressWarnings("unchecked")
  public MediaComponentImpl(PlayerModule module) {
    this.module = module;
    // The database and cache providers come first because the cache data source, loader and
    // caching bindings all take them.
    this.databaseProvider = dagger.internal.b.b(new ProviderFactory(module, 1));
    this.cacheProvider = dagger.internal.b.b(new ContextProvider(module, 1));
    // Kind 1 makes MediaFactory call provideSimpleCache. The database provider must come first and
    // the cache provider second to match its casts.
    this.cacheDataSourceProvider = dagger.internal.b.b(new MediaFactory(module, databaseProvider, cacheProvider, 1));
    this.utilProvider = dagger.internal.b.b(new SdkProviderFactory(module, 2));
    this.cronetProvider = dagger.internal.b.b(new CronetProviderFactory(module, utilProvider, 1));
    this.executorServiceProvider = dagger.internal.b.b(new ExecutorProvider(module, 2));
    this.cronetEngineProvider = dagger.internal.b.b(new CronetFactory(module, cronetProvider, executorServiceProvider));
    this.dataProvider = dagger.internal.b.b(new ProviderSwitch(module, 2));
    this.customProvider = dagger.internal.b.b(new TransferListenerFactory(module, dataProvider));
    this.loggerProvider = dagger.internal.b.b(new DependencyProvider(module, cronetProvider, utilProvider));
    this.loaderProvider = dagger.internal.b.b(new MultiFactory(module, databaseProvider, 2));
    // Kind 0 selects provideDownloadDataHolder. The logger provider comes first, then the loader,
    // matching MediaFactory's casts.
    this.playerProvider = dagger.internal.b.b(new MediaFactory(module, dataProvider, loaderProvider, 0));
    this.cacheManagerProvider = dagger.internal.b.b(new CacheManagerFactory(module, loggerProvider, playerProvider));
    this.priorityTaskManagerProvider = dagger.internal.b.b(new InstallerProvider(module, 2));
    // This binding needs eleven earlier providers, so it must stay below cacheManagerProvider and
    // priorityTaskManagerProvider.
    this.cachingProvider = dagger.internal.b.b(new CachingFactory(module, databaseProvider, cacheDataSourceProvider, utilProvider, cronetEngineProvider, customProvider, executorServiceProvider, cacheManagerProvider, priorityTaskManagerProvider, dataProvider, playerProvider, cacheProvider));
    this.bandwidthMeterProvider = dagger.internal.b.b(new glance.internal.content.sdk.BandwidthMeterFactory(module, utilProvider, cronetProvider));
    this.adaptiveCacheProvider = dagger.internal.b.b(new AdaptiveCacheFactory(module, utilProvider, cronetProvider, bandwidthMeterProvider, dataProvider, playerProvider, loggerProvider));
    this.monitorProvider = dagger.internal.b.b(new MonitorFactory(module, utilProvider, adaptiveCacheProvider));
    this.adaptiveProvider = dagger.internal.b.b(new AdaptiveTrackIndexFactory(module, monitorProvider, adaptiveCacheProvider, dataProvider));
    this.networkProvider = dagger.internal.b.b(new PlayerNetworkProvider(module, 1));
    this.trackerProvider = dagger.internal.b.b(new AdaptiveTrackerFactory(module, adaptiveProvider, monitorProvider, bandwidthMeterProvider, dataProvider, utilProvider, cacheDataSourceProvider, priorityTaskManagerProvider, networkProvider));
    // Kind 0 of ProviderFactory gives the ExoPlayer analytics binding, while kind 1 above gives
    // the database binding.
    this.analyticsProvider = dagger.internal.b.b(new ProviderFactory(module, 0));
    this.adaptiveControllerProvider = dagger.internal.b.b(new AdaptiveControllerFactory(module, trackerProvider, monitorProvider, cronetEngineProvider, customProvider, utilProvider, analyticsProvider, dataProvider));
    // This is built last because it needs cachingProvider.
    this.mediaProvider = dagger.internal.b.b(new MediaServiceFactory(module, cachingProvider, utilProvider));
  }

  @Override
  public final AdaptivePlayer getAdaptiveManager() {
    return dagger.internal.e.d(module.providePlayerController(cachingProvider.get(), adaptiveProvider.get(), bandwidthMeterProvider.get(), utilProvider.get(), adaptiveControllerProvider.get(), dataProvider.get(), loggerProvider.get(), monitorProvider.get()));
  }

  @Override
  public final PlayerEventSource getPlayerCore() {
    return dagger.internal.e.d(module.providePlayerAnalytics());
  }

  @Override
  public final LogLevel getLogger() {
    return dagger.internal.e.d(module.providePerformanceAnalytics(cachingProvider.get(), utilProvider.get(), loggerProvider.get()));
  }

  @Override
  public final CacheRepository getCachingManager() {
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
