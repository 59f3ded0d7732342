/*
 * Dagger factory that builds its value through PlayerModule.provideBandwidthTrackSelector and
 * resolves the six held providers in constructor order on every get() call. It keeps providers
 * rather than instances, so nothing is built until get() runs. Any reuse across calls comes from
 * whatever wraps the factory. MediaComponentImpl wraps it in DoubleCheck, so the module method
 * runs once per component. A null result from the module method makes get() throw
 * NullPointerException.
 */
package glance.internal.sdk.commons.media.di;

import com.melravo.playercore.adaptive.BandwidthMeterProvider;
import com.melravo.playercore.api.DownloadController;
import com.melravo.playercore.api.util.PlayerLogger;
import com.melravo.playercore.api.util.PlayerState;
import com.melravo.playercore.cronet.CronetProvider;
import com.melravo.playercore.utils.CronetNetworkUtils;

import javax.inject.Provider;

public final class AdaptiveCacheFactory implements Provider {
  public final PlayerModule module;

  public final Provider<PlayerState> utilProvider;

  public final Provider<CronetProvider> cronetProvider;

  public final Provider<BandwidthMeterProvider> bandwidthMeterProvider;

  public final Provider<PlayerLogger> dataProvider;

  public final Provider<DownloadController> playerProvider;

  public final Provider<CronetNetworkUtils> utilsProvider;

  public AdaptiveCacheFactory(PlayerModule module,
                              Provider<PlayerState> utilProvider,
                              Provider<CronetProvider> cronetProvider,
                              Provider<BandwidthMeterProvider> bandwidthMeterProvider,
                              Provider<PlayerLogger> dataProvider,
                              Provider<DownloadController> playerProvider,
                              Provider<CronetNetworkUtils> utilsProvider) {
    this.module = module;
    this.utilProvider = utilProvider;
    this.cronetProvider = cronetProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.dataProvider = dataProvider;
    this.playerProvider = playerProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public final Object get() {
    // Without a caching wrapper, each call here also triggers get() on all six dependency
    // providers.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBandwidthTrackSelector(utilProvider.get(), cronetProvider.get(), bandwidthMeterProvider.get(), dataProvider.get(), playerProvider.get(), utilsProvider.get()));
  }
}
