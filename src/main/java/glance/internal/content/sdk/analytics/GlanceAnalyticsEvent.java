/*
 * toBundle writes the fields shared by every glance event first and then calls the subclass's
 * populateProperties, so a subclass key with the same name replaces the shared value. timeInSecs
 * and gpid are mutable so that they can be set after construction and before sending.
 */
package glance.internal.content.sdk.analytics;

import android.os.Bundle;

import glance.content.sdk.GlanceAnalyticsSession;

/**
 * An event about one glance in one analytics session.
 */
public abstract class GlanceAnalyticsEvent extends AnalyticsEvent {
    public long timeInSecs;
    public final GlanceAnalyticsSession.Mode mode;
    public final String sessionId;
    public final String pkg;
    public final String glanceId;
    public final String impressionId;
    /**
     * Left null by the constructor; AnalyticsSession.onEventStopped fills it from config just
     * before toBundle.
     */
    public String gpid;

    protected GlanceAnalyticsEvent(long timeInSecs, GlanceAnalyticsSession.Mode mode, String eventName, String sessionId, String pkg, String glanceId, String impressionId) {
        super(eventName);
        this.timeInSecs = timeInSecs;
        this.mode = mode;
        this.sessionId = sessionId;
        this.pkg = pkg;
        this.glanceId = glanceId;
        this.impressionId = impressionId;
    }

    /**
     * This replaces AnalyticsEvent.toBundle. mode is left out when it is null, but gpid is put
     * even when it is null.
     */
    @Override
    public Bundle toBundle() {
        Bundle props = new Bundle();
        props.putLong("time", timeInSecs);
        if (mode != null)
            props.putString("mode", mode.name());
        props.putString("sessionId", sessionId);
        props.putString("pkg", pkg);
        props.putString("glanceId", glanceId);
        props.putString("impressionId", impressionId);
        props.putString("gpid", gpid);
        populateProperties(props);
        return props;
    }
}
