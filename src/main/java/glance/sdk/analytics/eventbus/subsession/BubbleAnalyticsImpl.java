package glance.sdk.analytics.eventbus.subsession;

/**
 * Analytics of one bubble session; the glances in it get their analytics from glanceAnalyticsFactory.
 */
public final class BubbleAnalyticsImpl {
    public final AnalyticsBroadcaster broadcaster;
    public final GlanceAnalyticsFactory glanceAnalyticsFactory;

    public BubbleAnalyticsImpl(AnalyticsBroadcaster broadcaster, GlanceAnalyticsFactory glanceAnalyticsFactory) {
        this.broadcaster = broadcaster;
        this.glanceAnalyticsFactory = glanceAnalyticsFactory;
    }
}
