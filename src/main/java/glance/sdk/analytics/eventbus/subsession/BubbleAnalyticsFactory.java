/*
 * Each call to create returns a new BubbleAnalyticsImpl, because the wrapped Dagger factory's get
 * builds a fresh object on every call.
 */
package glance.sdk.analytics.eventbus.subsession;

/**
 * Makes a new BubbleAnalyticsImpl for each bubble session.
 */
public final class BubbleAnalyticsFactory {
    private final BubbleAnalyticsImplFactory delegateFactory;

    public BubbleAnalyticsFactory(BubbleAnalyticsImplFactory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    public BubbleAnalyticsImpl create() {
        return delegateFactory.get();
    }
}
