/*
 * Dagger factory serving two bindings chosen by kind. A kind of 0 builds a DownloadController via
 * provideDownloadDataHolder, and any other value builds a SimpleCache via provideSimpleCache. Both
 * paths pull two values from the untyped providers and cast them.
 */
package glance.internal.sdk.commons.media.di;

import com.melravo.playercore.api.util.PlayerLogger;
import com.melravo.playercore.utils.SegmentDownloadStore;

import javax.inject.Provider;

public final class MediaFactory implements Provider {
  public final PlayerModule module;

  public final Provider firstProvider;

  public final Provider secondProvider;

  // Selects which binding this factory provides.
  public final int kind;

  public MediaFactory(PlayerModule module,
                      Provider firstProvider, Provider secondProvider, int kind) {
    this.kind = kind;
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public final Object get() {
    final Object LOCAL;
    // The providers must yield the types cast for the chosen kind, for example PlayerLogger then
    // SegmentDownloadStore for kind 0, or the cast throws ClassCastException. A null module result
    // throws NullPointerException.
    switch (kind) {
      case 0:
      LOCAL = dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDownloadDataHolder((PlayerLogger) firstProvider.get(), (SegmentDownloadStore) secondProvider.get()));
      break;

      default:
      LOCAL = dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSimpleCache((androidx.media3.database.DatabaseProvider) firstProvider.get(), (androidx.media3.datasource.cache.CacheEvictor) secondProvider.get()));
    }
    return LOCAL;
  }
}
