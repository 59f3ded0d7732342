/*
 * Dagger factory that builds its value through PlayerModule.provideExoPlayerFactory, passing the
 * current values of eight held providers as arguments. Dependencies are resolved only when get()
 * runs, so the player factory and everything it needs are not built until first requested.
 * MediaComponentImpl wraps this factory in DoubleCheck, so within one component the module method
 * runs once and later calls return the cached result. A null from the module method surfaces as
 * NullPointerException from checkNotNullFromProvides.
 */
package glance.internal.sdk.commons.media.di;

import androidx.media3.common.PriorityTaskManager;

import com.melravo.playercore.adaptive.AdaptiveTrackIndexProvider;
import com.melravo.playercore.adaptive.BandwidthMeterProvider;
import com.melravo.playercore.api.util.AbstractPlayerHelper;
import com.melravo.playercore.api.util.PlayerLogger;
import com.melravo.playercore.api.util.PlayerState;
import com.melravo.playercore.network.NetworkChecker;

import javax.inject.Provider;

public final class AdaptiveTrackerFactory implements Provider {
  public final PlayerModule module;

  public final Provider<AdaptiveTrackIndexProvider> adaptiveProvider;

  public final Provider<AbstractPlayerHelper> monitorProvider;

  public final Provider<BandwidthMeterProvider> bandwidthMeterProvider;

  public final Provider<PlayerLogger> dataProvider;

  public final Provider<PlayerState> utilProvider;

  /**
   * Supplies the media3 SimpleCache. In MediaComponentImpl it is the same instance CachingFactory
   * receives, so the player factory and the caching manager are given one shared cache.
   */
  public final Provider<androidx.media3.datasource.cache.SimpleCache> cacheDataSourceProvider;

  /**
   * This is also shared with CachingFactory in MediaComponentImpl, so both get one
   * PriorityTaskManager.
   */
  public final Provider<PriorityTaskManager> priorityTaskManagerProvider;

  public final Provider<NetworkChecker> networkProvider;

  public AdaptiveTrackerFactory(PlayerModule module,
                                Provider<AdaptiveTrackIndexProvider> adaptiveProvider,
                                Provider<AbstractPlayerHelper> monitorProvider,
                                Provider<BandwidthMeterProvider> bandwidthMeterProvider,
                                Provider<PlayerLogger> dataProvider,
                                Provider<PlayerState> utilProvider,
                                Provider<androidx.media3.datasource.cache.SimpleCache> cacheDataSourceProvider,
                                Provider<PriorityTaskManager> priorityTaskManagerProvider,
                                Provider<NetworkChecker> networkProvider) {
    this.module = module;
    this.adaptiveProvider = adaptiveProvider;
    this.monitorProvider = monitorProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.dataProvider = dataProvider;
    this.utilProvider = utilProvider;
    this.cacheDataSourceProvider = cacheDataSourceProvider;
    this.priorityTaskManagerProvider = priorityTaskManagerProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public final Object get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideExoPlayerFactory(adaptiveProvider.get(), monitorProvider.get(), bandwidthMeterProvider.get(), dataProvider.get(), utilProvider.get(), cacheDataSourceProvider.get(), priorityTaskManagerProvider.get(), networkProvider.get()));
  }
}
