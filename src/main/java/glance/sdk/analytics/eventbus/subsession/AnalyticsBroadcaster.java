package glance.sdk.analytics.eventbus.subsession;

import android.os.Bundle;

import glance.sdk.analytics.eventbus.events.session.Mode;

/**
 * Where the analytics event bus sends its events; every AnalyticsTransport is one.
 */
public interface AnalyticsBroadcaster {

    void initialize();

    void start();

    void stop();

    void logBeacon(String beacon, Bundle bundle);

    void logDisabledStateEvent(String url, String basicURL);

    void logEvent(String url, String basicURL, Mode mode);
}
