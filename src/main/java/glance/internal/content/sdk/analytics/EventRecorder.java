package glance.internal.content.sdk.analytics;

/**
 * Told once when a running glance event is stopped, so it can be sent.
 */
public interface EventRecorder {
    void onEventStopped(GlanceAnalyticsEvent event);
}
