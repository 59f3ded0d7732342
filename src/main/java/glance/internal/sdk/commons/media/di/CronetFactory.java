/*
 * Dagger factory that calls PlayerModule.provideCustomDataSourceProvider with the Cronet provider
 * and an ExecutorService, both resolved from providers on each get(). MediaComponentImpl caches
 * the result with DoubleCheck and shares it with CachingFactory and the adaptive controller. A
 * null module result throws NullPointerException.
 */
package glance.internal.sdk.commons.media.di;

import com.melravo.playercore.cronet.CronetProvider;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class CronetFactory implements Provider {
  public final PlayerModule module;

  public final Provider<CronetProvider> cronetProvider;

  public final Provider<ExecutorService> executorServiceProvider;

  public CronetFactory(PlayerModule module,
                       Provider<CronetProvider> cronetProvider,
                       Provider<ExecutorService> executorServiceProvider) {
    this.module = module;
    this.cronetProvider = cronetProvider;
    this.executorServiceProvider = executorServiceProvider;
  }

  @Override
  public final Object get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCustomDataSourceProvider(cronetProvider.get(), executorServiceProvider.get()));
  }
}
