package glance.sdk.analytics.eventbus;

/**
 * Lock-screen side of the analytics event bus (GlanceAnalyticsComponent.getLockScreenAnalyticsManager,
 * GlanceSdkRegistry.getEventBus): the events of glances shown on the lock screen.
 */
public interface EventDispatcher {

    /**
     * Returns the id of the event, which lockscreenGlanceEnded closes.
     */
    long lockscreenGlanceStarted(String glanceId, String impressionId, boolean pollWorthy, String extras);

    void lockscreenGlanceEnded(long eventId, int networkType);

    boolean hasEventEnded(long eventId);

    String getImpressionId();
}
