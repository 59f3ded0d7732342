/*
 * Extends AnalyticsTracker with session queries: the source type for an impression and content
 * type, the current Mode, a numeric session id, and event tracking with a metadata string.
 */
package glance.content.sdk;

import glance.internal.content.sdk.analytics.AnalyticsTracker;
import glance.internal.content.sdk.analytics.SourceTypes;

public interface GlanceAnalyticsSession extends AnalyticsTracker {

    SourceTypes getSourceType(String impressionId, String contentType);

    Mode getMode();

    long getSessionId();

    void trackEvent(final String eventName, final String glanceId, final String metadataStr);

    enum Mode {
        DEFAULT,

        BINGE,

        GAME_SPLASH,

        HIGHLIGHTS,

        BUBBLE,

        PWA_HIGHLIGHTS,

        GAME_REWARDED
    }
}
