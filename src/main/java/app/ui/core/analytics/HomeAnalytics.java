package app.ui.core.analytics;

import android.os.Bundle;

import app.feature.settings.store.ConfigStore;
import app.sdk.Analytics;

/**
 * The binge feed's analytics: the tab opened, the card on screen (its start and end) and the binge session a swipe off
 * the start card opens, each sent through the content API's event tracker.
 */
public final class HomeAnalytics {
    private static String bingeSession;
    private static String currentCard;
    private static long cardStart;

    private HomeAnalytics() {
    }

    private static void send(String event, Bundle bundle) {
        Analytics.getContentApi().getEventTracker().trackEvent(event, System.currentTimeMillis(), bundle);
    }

    public static void trackTabOpened(ConfigStore settings, String tabName, String sourceId) {
        Bundle bundle = new Bundle();
        bundle.putString("tab", tabName);
        bundle.putString("source", sourceId);
        bundle.putBoolean("firstLoad", settings.isFirstLoad());
        send("tabOpened", bundle);
    }

    public static synchronized boolean isBingeSessionActive() {
        return bingeSession != null;
    }

    public static synchronized void startBingeSession(ConfigStore settings, String title, String firstId) {
        bingeSession = title + ":" + firstId;
        Bundle bundle = new Bundle();
        bundle.putString("binge", title);
        bundle.putString("firstId", firstId);
        bundle.putInt("viewed", settings.getViewedGlanceCount());
        send("bingeStarted", bundle);
    }

    public static synchronized void startCard(String sessionKey, String placement, boolean ready) {
        currentCard = sessionKey;
        cardStart = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        bundle.putString("sessionKey", sessionKey);
        bundle.putString("placement", placement);
        bundle.putBoolean("ready", ready);
        send("cardStarted", bundle);
    }

    public static synchronized void endCard() {
        if (currentCard == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sessionKey", currentCard);
        bundle.putLong("duration", System.currentTimeMillis() - cardStart);
        currentCard = null;
        send("cardEnded", bundle);
    }

    /** The pager's tab came on screen with this card. */
    public static void startTracking(String sessionKey, String placement, boolean ready) {
        startCard(sessionKey, placement, ready);
    }

    /** The pager's tab left the screen: its card and binge session end. */
    public static synchronized void stopTracking() {
        endCard();
        if (bingeSession != null) {
            Bundle bundle = new Bundle();
            bundle.putString("binge", bingeSession);
            bingeSession = null;
            send("bingeEnded", bundle);
        }
    }
}
