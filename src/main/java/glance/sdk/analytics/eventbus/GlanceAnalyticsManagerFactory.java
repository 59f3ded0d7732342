/*
 * Builds a new GlanceAnalyticsManagerImpl on every get() call, from three providers resolved at
 * that moment. The static create wraps the same providers in a factory.
 */
package glance.sdk.analytics.eventbus;

import android.content.Context;

import dagger.internal.Factory;

import glance.sdk.analytics.eventbus.subsession.AnalyticsBroadcaster;
import glance.sdk.analytics.eventbus.subsession.BubbleAnalyticsFactory;

import javax.inject.Provider;

/** Dagger factory of GlanceAnalyticsManagerImpl. */
public final class GlanceAnalyticsManagerFactory implements Factory<GlanceAnalyticsManagerImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<AnalyticsBroadcaster> broadcasterProvider;
  private final Provider<BubbleAnalyticsFactory> bubbleAnalyticsFactoryProvider;

  public GlanceAnalyticsManagerFactory(Provider<Context> contextProvider, Provider<AnalyticsBroadcaster> broadcasterProvider,
      Provider<BubbleAnalyticsFactory> bubbleAnalyticsFactoryProvider) {
    this.contextProvider = contextProvider;
    this.broadcasterProvider = broadcasterProvider;
    this.bubbleAnalyticsFactoryProvider = bubbleAnalyticsFactoryProvider;
  }

  @Override
  public GlanceAnalyticsManagerImpl get() {
    // The providers are queried on each call, so their own scoping decides whether context,
    // broadcaster and bubble factory are shared between managers. The factory caches nothing.
    return new GlanceAnalyticsManagerImpl(contextProvider.get(), broadcasterProvider.get(), bubbleAnalyticsFactoryProvider.get());
  }

  /**
   * Equivalent to the constructor; it gives generated code a static entry point.
   */
  public static GlanceAnalyticsManagerFactory create(Provider<Context> contextProvider, Provider<AnalyticsBroadcaster> broadcasterProvider,
      Provider<BubbleAnalyticsFactory> bubbleAnalyticsFactoryProvider) {
    return new GlanceAnalyticsManagerFactory(contextProvider, broadcasterProvider, bubbleAnalyticsFactoryProvider);
  }
}
