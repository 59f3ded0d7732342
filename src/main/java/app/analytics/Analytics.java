package app.analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import glance.content.sdk.GlanceAnalyticsSession;
import glance.internal.content.sdk.analytics.AnalyticsSession;
import glance.internal.content.sdk.analytics.GlanceEndedEvent;
import glance.internal.content.sdk.analytics.SdkAnalyticsLogger;
import glance.sdk.GlanceSdkRegistry;

/**
 * Card analytics of the SDK's pagers (the game splash's promo cards) over the SDK's analytics logger: a session of a
 * mode, and in it each card shown as a glance started, whose end is sent when the card is left.
 */
public final class Analytics {
    /** The session cards are counted in; null until a pager starts one. */
    public static AnalyticsSession currentSession;

    private static final AtomicLong eventIds = new AtomicLong();
    private static final Map<Long, GlanceEndedEvent> openCards = new ConcurrentHashMap<>();

    private Analytics() {
    }

    /** Starts the session of the mode, timed from the app's session that began at startTime. */
    public static void startSession(GlanceAnalyticsSession.Mode mode, long startTime) {
        currentSession = ((SdkAnalyticsLogger) GlanceSdkRegistry.getContentSession()).createSession(mode);
        SessionManager.getInstance().sessionStarted(startTime);
    }

    /** Sends the card's glance_started and returns the id that ends it. */
    public static long cardStarted(String cardId, String impressionId, String placement, boolean ready) {
        GlanceEndedEvent ended = currentSession.getGlanceSession(cardId, impressionId).glanceStarted(cardId, ready);
        long eventId = eventIds.incrementAndGet();
        if (ended != null) {
            openCards.put(eventId, ended);
        }
        return eventId;
    }

    /** Sends the glance_ended of the card started under the id. */
    public static void cardEnded(long eventId) {
        GlanceEndedEvent ended = openCards.remove(eventId);
        if (ended != null) {
            ended.stop();
        }
    }
}
