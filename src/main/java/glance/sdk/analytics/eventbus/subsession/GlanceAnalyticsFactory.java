/*
 * Gives each glance impression its own GlanceImpressionAnalyticsImpl: create forwards to the
 * Dagger factory, whose get builds a new object over the broadcaster it is handed.
 */
package glance.sdk.analytics.eventbus.subsession;

/**
 * Makes a new GlanceImpressionAnalyticsImpl for each glance impression.
 */
public final class GlanceAnalyticsFactory {
    private final GlanceImpressionAnalyticsFactory delegateFactory;

    public GlanceAnalyticsFactory(GlanceImpressionAnalyticsFactory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    public GlanceImpressionAnalyticsImpl create() {
        return delegateFactory.get();
    }
}
