/*
 * Dagger factory choosing its binding by kind. A kind of 0 returns provideExoPlayerAnalytics
 * unchecked, so null passes through. Any other value returns provideDatabaseProvider and throws
 * NullPointerException on null.
 */
package glance.internal.sdk.commons.media.di;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
  // Selects which binding this factory provides.
  public final int kind;

  public final PlayerModule module;

  public ProviderFactory(PlayerModule module, int kind) {
    this.kind = kind;
    this.module = module;
  }

  @Override
  public final Object get() {
    final Object LOCAL;
    switch (kind) {
      case 0:
      LOCAL = module.provideExoPlayerAnalytics();
      break;

      default:
      LOCAL = dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDatabaseProvider());
    }
    return LOCAL;
  }
}
