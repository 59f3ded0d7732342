/*
 * Dagger factory that assembles the feed caching manager through
 * PlayerModule.provideFeedCachingManager from eleven dependencies. These cover storage (database,
 * SimpleCache, evictor), networking (custom data source provider, transfer listener) and threading
 * (executor, PriorityTaskManager), plus the shared player state, logger, download controller and
 * caching handler. Every dependency is pulled from its provider only when get() runs.
 * MediaComponentImpl wraps this factory in DoubleCheck and returns the result from
 * getCachingManager, so all callers share one manager.
 */
package glance.internal.sdk.commons.media.di;

import androidx.media3.common.PriorityTaskManager;

import com.melravo.playercore.adaptive.caching.CachingHandler;
import com.melravo.playercore.api.DownloadController;
import com.melravo.playercore.api.util.PlayerLogger;
import com.melravo.playercore.api.util.PlayerState;
import com.melravo.playercore.cronet.CustomDataSourceProvider;
import com.melravo.playercore.custom.NetworkTransferListener;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class CachingFactory implements Provider {
  public final PlayerModule module;

  public final Provider<androidx.media3.database.DatabaseProvider> databaseProvider;

  /**
   * In MediaComponentImpl this SimpleCache is itself built from the same database and evictor
   * providers held here, so the manager receives the cache together with the exact objects backing
   * it.
   */
  public final Provider<androidx.media3.datasource.cache.SimpleCache> cacheDataSourceProvider;

  public final Provider<PlayerState> utilProvider;

  public final Provider<CustomDataSourceProvider> cronetEngineProvider;

  public final Provider<NetworkTransferListener> customProvider;

  /**
   * This is the same cached executor that CronetFactory receives in MediaComponentImpl, so caching
   * and the custom data source provider share one executor.
   */
  public final Provider<ExecutorService> executorServiceProvider;

  /**
   * The handler is built by CacheManagerFactory from the same download controller passed below.
   */
  public final Provider<CachingHandler> cacheManagerProvider;

  public final Provider<PriorityTaskManager> priorityTaskManagerProvider;

  public final Provider<PlayerLogger> dataProvider;

  public final Provider<DownloadController> playerProvider;

  public final Provider<androidx.media3.datasource.cache.CacheEvictor> cacheProvider;

  public CachingFactory(PlayerModule module,
                        Provider<androidx.media3.database.DatabaseProvider> databaseProvider,
                        Provider<androidx.media3.datasource.cache.SimpleCache> cacheDataSourceProvider,
                        Provider<PlayerState> utilProvider,
                        Provider<CustomDataSourceProvider> cronetEngineProvider,
                        Provider<NetworkTransferListener> customProvider,
                        Provider<ExecutorService> executorServiceProvider,
                        Provider<CachingHandler> cacheManagerProvider,
                        Provider<PriorityTaskManager> priorityTaskManagerProvider,
                        Provider<PlayerLogger> dataProvider,
                        Provider<DownloadController> playerProvider,
                        Provider<androidx.media3.datasource.cache.CacheEvictor> cacheProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.utilProvider = utilProvider;
    this.cronetEngineProvider = cronetEngineProvider;
    this.customProvider = customProvider;
    this.executorServiceProvider = executorServiceProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.priorityTaskManagerProvider = priorityTaskManagerProvider;
    this.dataProvider = dataProvider;
    this.playerProvider = playerProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final Object get() {
    // A null from the module method throws NullPointerException here rather than reaching callers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFeedCachingManager(databaseProvider.get(), cacheDataSourceProvider.get(), utilProvider.get(), cronetEngineProvider.get(), customProvider.get(), executorServiceProvider.get(), cacheManagerProvider.get(), priorityTaskManagerProvider.get(), dataProvider.get(), playerProvider.get(), cacheProvider.get()));
  }
}
