/*
 * Dagger provider that returns the module's stored context on every get.
 */
package glance.sdk.analytics.eventbus.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory of GlanceAnalyticsModule.provideContext. */
public final class ProvideContextFactory implements Factory<Context> {
  private final GlanceAnalyticsModule module;

  public ProvideContextFactory(GlanceAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // The same context on every call; null throws.
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }

  public static ProvideContextFactory create(GlanceAnalyticsModule module) {
    return new ProvideContextFactory(module);
  }
}
