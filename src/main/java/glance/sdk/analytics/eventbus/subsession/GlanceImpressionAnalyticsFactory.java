/*
 * Dagger factory for GlanceImpressionAnalyticsImpl: create only stores the broadcaster provider,
 * and each get asks it for a broadcaster and wraps that in a new impression object.
 */
package glance.sdk.analytics.eventbus.subsession;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of GlanceImpressionAnalyticsImpl. */
public final class GlanceImpressionAnalyticsFactory implements Factory<GlanceImpressionAnalyticsImpl> {
    private final Provider<AnalyticsBroadcaster> broadcasterProvider;

    public GlanceImpressionAnalyticsFactory(Provider<AnalyticsBroadcaster> broadcasterProvider) {
        this.broadcasterProvider = broadcasterProvider;
    }

    @Override
    public GlanceImpressionAnalyticsImpl get() {
        // The provider is queried on every call, so each impression gets whatever broadcaster the
        // provider hands out at that moment.
        return new GlanceImpressionAnalyticsImpl(broadcasterProvider.get());
    }

    public static GlanceImpressionAnalyticsFactory create(Provider<AnalyticsBroadcaster> broadcasterProvider) {
        return new GlanceImpressionAnalyticsFactory(broadcasterProvider);
    }
}
