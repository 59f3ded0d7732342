/*
 * Dagger provider that asks the module for its broadcaster on every get.
 */
package glance.sdk.analytics.eventbus.di;

import glance.sdk.analytics.eventbus.subsession.AnalyticsBroadcaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** Dagger factory of GlanceAnalyticsModule.provideAnalyticsBroadcaster. */
public final class ProvideAnalyticsBroadcasterFactory implements Factory<AnalyticsBroadcaster> {
  private final GlanceAnalyticsModule module;

  public ProvideAnalyticsBroadcasterFactory(GlanceAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsBroadcaster get() {
    // Each get calls the module again, which builds a new broadcaster. A null result throws
    // instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsBroadcaster());
  }

  public static ProvideAnalyticsBroadcasterFactory create(GlanceAnalyticsModule module) {
    return new ProvideAnalyticsBroadcasterFactory(module);
  }
}
