package glance.sdk.analytics.eventbus.subsession;

/**
 * Analytics of one glance impression; its events go to the broadcaster.
 */
public final class GlanceImpressionAnalyticsImpl {
    public final AnalyticsBroadcaster broadcaster;

    public GlanceImpressionAnalyticsImpl(AnalyticsBroadcaster broadcaster) {
        this.broadcaster = broadcaster;
    }
}
