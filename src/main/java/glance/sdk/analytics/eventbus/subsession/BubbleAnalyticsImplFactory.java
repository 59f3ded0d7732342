/*
 * Dagger factory for BubbleAnalyticsImpl. Each get asks both providers afresh and wraps their
 * results in a new object. Whether sessions share a broadcaster or a GlanceAnalyticsFactory
 * therefore depends on what the providers hand out, not on this class.
 */
package glance.sdk.analytics.eventbus.subsession;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of BubbleAnalyticsImpl. */
public final class BubbleAnalyticsImplFactory implements Factory<BubbleAnalyticsImpl> {
    private final Provider<AnalyticsBroadcaster> broadcasterProvider;
    private final Provider<GlanceAnalyticsFactory> glanceAnalyticsFactoryProvider;

    public BubbleAnalyticsImplFactory(Provider<AnalyticsBroadcaster> broadcasterProvider,
            Provider<GlanceAnalyticsFactory> glanceAnalyticsFactoryProvider) {
        this.broadcasterProvider = broadcasterProvider;
        this.glanceAnalyticsFactoryProvider = glanceAnalyticsFactoryProvider;
    }

    @Override
    public BubbleAnalyticsImpl get() {
        // The broadcaster is requested before the glance factory, and neither provider's result is
        // cached here between calls.
        return new BubbleAnalyticsImpl(broadcasterProvider.get(), glanceAnalyticsFactoryProvider.get());
    }

    public static BubbleAnalyticsImplFactory create(Provider<AnalyticsBroadcaster> broadcasterProvider,
            Provider<GlanceAnalyticsFactory> glanceAnalyticsFactoryProvider) {
        return new BubbleAnalyticsImplFactory(broadcasterProvider, glanceAnalyticsFactoryProvider);
    }
}
