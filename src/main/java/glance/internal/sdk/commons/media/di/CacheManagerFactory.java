/*
 * Dagger factory that calls PlayerModule.provideCachingHandler with a CronetNetworkUtils and a
 * DownloadController, fetched from its two providers at each get(). MediaComponentImpl caches its
 * result in DoubleCheck, and a null module result throws NullPointerException.
 */
package glance.internal.sdk.commons.media.di;

import com.melravo.playercore.api.DownloadController;
import com.melravo.playercore.utils.CronetNetworkUtils;

import javax.inject.Provider;

public final class CacheManagerFactory implements Provider {
  public final PlayerModule module;

  public final Provider<CronetNetworkUtils> loggerProvider;

  public final Provider<DownloadController> playerProvider;

  public CacheManagerFactory(PlayerModule module,
                             Provider<CronetNetworkUtils> loggerProvider,
                             Provider<DownloadController> playerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public final Object get() {
    // Argument order follows the module method: network utils first, then the download controller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCachingHandler(loggerProvider.get(), playerProvider.get()));
  }
}
