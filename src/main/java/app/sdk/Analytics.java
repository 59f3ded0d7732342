package app.sdk;

import glance.content.sdk.GlanceAnalyticsSession;
import glance.sdk.analytics.eventbus.AnalyticsEventBus;
import glance.sdk.analytics.eventbus.di.AnalyticsComponentHolder;

/**
 * The app's analytics as the SDK's screens use it: its session manager starts sessions within the analytics event
 * bus's activity session (the SDK start made the bus).
 */
public final class Analytics {
    private static final SessionManager sessionManager = new SessionManager();

    private Analytics() {
    }

    public static SessionManager getSessionManager() {
        return sessionManager;
    }

    public static final class SessionManager {
        public GlanceSession startSession(GlanceAnalyticsSession.Mode mode, long rewardId) {
            AnalyticsEventBus bus = (AnalyticsEventBus) AnalyticsComponentHolder.getComponent().getGlanceAnalyticsManager();
            return new GlanceSession(bus.getActivitySessionId(), mode, rewardId);
        }
    }
}
