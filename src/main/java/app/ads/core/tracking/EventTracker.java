package app.ads.core.tracking;

import android.os.Bundle;

import glance.sdk.analytics.eventbus.AnalyticsEventBus;

/**
 * Reports a peek's playback events (started, paused, resumed, completed, ended, loaded) through the SDK's analytics
 * event bus, each with its glance, session key and placement.
 */
public class EventTracker {
    private final AnalyticsEventBus eventBus;

    public EventTracker(AnalyticsEventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void track(String eventType, String glanceId, String sessionKey, String placement) {
        Bundle props = new Bundle();
        props.putString("glanceId", glanceId);
        props.putString("sessionKey", sessionKey);
        props.putString("placement", placement);
        eventBus.sendEvent(eventType, props);
    }

    /** A screen's own event, with the time it happened. */
    public void trackEvent(String eventType, long time, Bundle props) {
        props.putLong("time", time);
        eventBus.sendEvent(eventType, props);
    }
}
