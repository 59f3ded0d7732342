/*
 * Dagger factory that calls PlayerModule.provideCustomTrackSelector with the PlayerState and
 * TrackSizeEstimator from its providers on each get(). MediaComponentImpl wraps it in DoubleCheck
 * and passes the result to the track-index provider, the player factory and the controller. A null
 * result throws NullPointerException.
 */
package glance.internal.sdk.commons.media.di;

import com.melravo.playercore.adaptive.caching.TrackSizeEstimator;
import com.melravo.playercore.api.util.PlayerState;

import javax.inject.Provider;

public final class MonitorFactory implements Provider {
  public final PlayerModule module;

  public final Provider<PlayerState> utilProvider;

  public final Provider<TrackSizeEstimator> adaptiveCacheProvider;

  public MonitorFactory(PlayerModule module,
                        Provider<PlayerState> utilProvider,
                        Provider<TrackSizeEstimator> adaptiveCacheProvider) {
    this.module = module;
    this.utilProvider = utilProvider;
    this.adaptiveCacheProvider = adaptiveCacheProvider;
  }

  @Override
  public final Object get() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCustomTrackSelector(utilProvider.get(), adaptiveCacheProvider.get()));
  }
}
