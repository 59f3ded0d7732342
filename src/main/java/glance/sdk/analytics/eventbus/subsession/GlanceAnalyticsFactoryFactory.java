/*
 * Wraps one GlanceAnalyticsFactory, made at once over the delegate, in a Dagger InstanceFactory,
 * so every get on the returned provider yields that same object.
 */
package glance.sdk.analytics.eventbus.subsession;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/** Dagger provider of the GlanceAnalyticsFactory. */
public final class GlanceAnalyticsFactoryFactory {
    private GlanceAnalyticsFactoryFactory() {
    }

    public static Provider<GlanceAnalyticsFactory> create(GlanceImpressionAnalyticsFactory delegateFactory) {
        return InstanceFactory.create(new GlanceAnalyticsFactory(delegateFactory));
    }
}
