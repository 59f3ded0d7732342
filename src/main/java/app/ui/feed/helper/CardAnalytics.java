package app.ui.feed.helper;

import java.util.concurrent.atomic.AtomicLong;

import app.analytics.Analytics;

/**
 * The card a pager shows now, by the id its start was counted under (-1: none); ending it sends its end.
 */
public final class CardAnalytics {
    public static final AtomicLong cardEventId = new AtomicLong(-1L);

    private CardAnalytics() {
    }

    public static void endCard() {
        long eventId = cardEventId.getAndSet(-1L);
        if (eventId != -1L) {
            Analytics.cardEnded(eventId);
        }
    }
}
