/*
 * Assembles the analytics object graph from a GlanceAnalyticsModule and hands out its entry
 * points. The builder requires the module, and the component's constructor wires every provider
 * once. Each getter then asks its provider, so objects are made on first request. The context and
 * broadcaster are cached for each component, and each of the three manager getters caches its own
 * first result. The sub-session logger is new on every call but shares the cached broadcaster.
 */
package glance.sdk.analytics.eventbus.di;

import android.content.Context;

import glance.internal.sdk.commons.SessionIdGenerator;
import glance.internal.sdk.commons.SessionIdModule;
import glance.sdk.analytics.eventbus.ContainerAppAnalyticsManager;
import glance.sdk.analytics.eventbus.EventBus;
import glance.sdk.analytics.eventbus.EventDispatcher;
import glance.sdk.analytics.eventbus.GlanceAnalyticsManagerFactory;
import glance.sdk.analytics.eventbus.GlanceAnalyticsManagerImpl;
import glance.sdk.analytics.eventbus.subsession.AnalyticsBroadcaster;
import glance.sdk.analytics.eventbus.subsession.SubSessionEventLogger;
import glance.sdk.analytics.eventbus.subsession.BubbleAnalyticsFactory;
import glance.sdk.analytics.eventbus.subsession.BubbleAnalyticsFactoryFactory;
import glance.sdk.analytics.eventbus.subsession.BubbleAnalyticsImplFactory;
import glance.sdk.analytics.eventbus.subsession.GlanceAnalyticsFactory;
import glance.sdk.analytics.eventbus.subsession.GlanceAnalyticsFactoryFactory;
import glance.sdk.analytics.eventbus.subsession.GlanceImpressionAnalyticsFactory;

import java.util.Objects;

import javax.inject.Provider;

public final class DaggerGlanceAnalyticsComponent
{
  private DaggerGlanceAnalyticsComponent()
  {
  }

  /**
   * Collects the one required module before build; a fresh builder comes only from builder().
   */
  public static final class Builder
  {
    private GlanceAnalyticsModule glanceAnalyticsModule;

    private Builder()
    {
    }

    /**
     * Throws IllegalStateException if glanceAnalyticsModule was never called, because
     * checkBuilderRequirement rejects the null field.
     */
    public GlanceAnalyticsComponent build()
    {
      dagger.internal.Preconditions.checkBuilderRequirement(this.glanceAnalyticsModule, GlanceAnalyticsModule.class);
      return new GlanceAnalyticsComponentImpl(this.glanceAnalyticsModule);
    }

    /**
     * Rejects null at once with a NullPointerException, so build never receives a null module
     * through this method.
     */
    public Builder glanceAnalyticsModule(GlanceAnalyticsModule glanceAnalyticsModule)
    {
      this.glanceAnalyticsModule = Objects.requireNonNull(glanceAnalyticsModule);
      return this;
    }
  }

  /**
   * Holds one provider for each binding; all are set in initialize and are not reassigned later.
   */
  public static final class GlanceAnalyticsComponentImpl
          implements GlanceAnalyticsComponent
  {
    private Provider<ContainerAppAnalyticsManager> bindContainerAppAnalyticsManagerProvider;
    private Provider<EventBus> bindGlanceAnalyticsManagerProvider;
    private Provider<EventDispatcher> bindLockScreenAnalyticsManagerProvider;
    private Provider<SessionIdGenerator> bindSessionIdGeneratorProvider;
    private Provider<BubbleAnalyticsFactory> bubbleAnalyticsFactoryProvider;
    private BubbleAnalyticsImplFactory bubbleAnalyticsImplProvider;
    private Provider<GlanceAnalyticsFactory> glanceAnalyticsFactoryProvider;
    private Provider<GlanceAnalyticsManagerImpl> glanceAnalyticsManagerImplProvider;
    private GlanceImpressionAnalyticsFactory glanceImpressionAnalyticsImplProvider;
    private final GlanceAnalyticsComponentImpl glanceAnalyticsComponentImpl = this;
    private Provider<AnalyticsBroadcaster> provideAnalyticsBroadcasterProvider;
    private Provider<Context> provideContextProvider;

    private GlanceAnalyticsComponentImpl(GlanceAnalyticsModule glanceAnalyticsModule)
    {
      initialize(glanceAnalyticsModule);
    }

    /**
     * Order matters: each provider is built from ones made on earlier lines, from the broadcaster
     * through the impression, glance and bubble factories to the manager factory, so moving a line
     * up would pass a null provider.
     */
    private void initialize(GlanceAnalyticsModule glanceAnalyticsModule)
    {
      // DoubleCheck.provider memoizes, so one Context and one AnalyticsBroadcaster serve the whole
      // component.
      this.provideContextProvider = dagger.internal.DoubleCheck.provider(ProvideContextFactory.create(glanceAnalyticsModule));
      this.provideAnalyticsBroadcasterProvider = dagger.internal.DoubleCheck.provider(ProvideAnalyticsBroadcasterFactory.create(glanceAnalyticsModule));
      // The impression and bubble impl providers are stored as their factory types and are not
      // passed through DoubleCheck.provider, unlike the context and broadcaster providers.
      this.glanceImpressionAnalyticsImplProvider = GlanceImpressionAnalyticsFactory.create(this.provideAnalyticsBroadcasterProvider);
      this.glanceAnalyticsFactoryProvider = GlanceAnalyticsFactoryFactory.create(this.glanceImpressionAnalyticsImplProvider);
      this.bubbleAnalyticsImplProvider = BubbleAnalyticsImplFactory.create(this.provideAnalyticsBroadcasterProvider, this.glanceAnalyticsFactoryProvider);
      this.bubbleAnalyticsFactoryProvider = BubbleAnalyticsFactoryFactory.create(this.bubbleAnalyticsImplProvider);
      this.glanceAnalyticsManagerImplProvider = GlanceAnalyticsManagerFactory.create(this.provideContextProvider, this.provideAnalyticsBroadcasterProvider, this.bubbleAnalyticsFactoryProvider);
      // The same raw manager factory backs three bindings, but each binding gets its own
      // DoubleCheck wrapper, so the event bus, dispatcher and container-app getters each cache
      // separately.
      Provider provider2 = this.glanceAnalyticsManagerImplProvider;
      this.bindGlanceAnalyticsManagerProvider = dagger.internal.DoubleCheck.provider(provider2);
      this.bindLockScreenAnalyticsManagerProvider = dagger.internal.DoubleCheck.provider(provider2);
      this.bindContainerAppAnalyticsManagerProvider = dagger.internal.DoubleCheck.provider(provider2);
      // The session id generator comes from SessionIdModule.SessionIdHolder.instance and is
      // wrapped so it is fetched once.
      this.bindSessionIdGeneratorProvider = dagger.internal.DoubleCheck.provider(SessionIdModule.SessionIdHolder.instance);
    }

    @Override
    public ContainerAppAnalyticsManager getContainerAppAnalyticsManager()
    {
      return this.bindContainerAppAnalyticsManagerProvider.get();
    }

    @Override
    public EventBus getGlanceAnalyticsManager()
    {
      return this.bindGlanceAnalyticsManagerProvider.get();
    }

    @Override
    public EventDispatcher getLockScreenAnalyticsManager()
    {
      return this.bindLockScreenAnalyticsManagerProvider.get();
    }

    @Override
    public SessionIdGenerator getSessionIdGenerator()
    {
      return this.bindSessionIdGeneratorProvider.get();
    }

    /**
     * Not cached: every call builds a new SubSessionEventLogger, and all of them share the
     * component's single broadcaster.
     */
    @Override
    public SubSessionEventLogger getSubSessionEventLogger()
    {
      return new SubSessionEventLogger(this.provideAnalyticsBroadcasterProvider.get());
    }
  }

    public static Builder builder()
    {
        return new Builder();
    }
}
