/*
 * Dagger factory that calls PlayerModule.provideMediaCachingManager with the CacheRepository and
 * PlayerState from its providers on each get(). In MediaComponentImpl it receives the component's
 * cached caching manager and is itself wrapped in DoubleCheck, and null results throw
 * NullPointerException.
 */
package glance.internal.sdk.commons.media.di;

import com.melravo.playercore.api.caching.CacheRepository;
import com.melravo.playercore.api.util.PlayerState;

import javax.inject.Provider;

public final class MediaServiceFactory implements Provider {
  public final PlayerModule module;

  public final Provider<CacheRepository> cachingProvider;

  public final Provider<PlayerState> utilProvider;

  public MediaServiceFactory(PlayerModule module,
                             Provider<CacheRepository> cachingProvider,
                             Provider<PlayerState> utilProvider) {
    this.module = module;
    this.cachingProvider = cachingProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public final Object get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideMediaCachingManager(cachingProvider.get(), utilProvider.get()));
  }
}
