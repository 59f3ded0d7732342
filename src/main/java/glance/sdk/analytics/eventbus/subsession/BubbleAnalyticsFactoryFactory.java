/*
 * Wraps one BubbleAnalyticsFactory, built at once over the given delegate, in a Dagger
 * InstanceFactory, so every get on the returned provider yields that same object.
 */
package glance.sdk.analytics.eventbus.subsession;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/** Dagger provider of the BubbleAnalyticsFactory. */
public final class BubbleAnalyticsFactoryFactory {
    private BubbleAnalyticsFactoryFactory() {
    }

    public static Provider<BubbleAnalyticsFactory> create(BubbleAnalyticsImplFactory delegateFactory) {
        return InstanceFactory.create(new BubbleAnalyticsFactory(delegateFactory));
    }
}
