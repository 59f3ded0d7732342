package glance.internal.content.sdk.analytics;

import android.os.Bundle;

/**
 * A step of an app promotion (download, install, open, nudge, feedback notification): the event
 * is named after the step, and state says what happened in it. Values left null are not sent.
 */
public final class ActionEvent extends AnalyticsEvent {
    public final String state;
    public final String reason;
    public final String appPackageId;
    public final String glanceId;
    public final String source;
    public final String gpid;
    public final String action;
    public final String extra;
    public final Integer duration;
    public final Integer price;
    public final Boolean screenOff;

    public ActionEvent(String eventName, String state, String reason, String appPackageId, String glanceId, String source,
                       String gpid, String action, String extra) {
        this(eventName, state, reason, appPackageId, glanceId, source, gpid, action, extra, null, null, null);
    }

    public ActionEvent(String eventName, String state, String reason, String appPackageId, String glanceId, String source,
                       String gpid, String action, String extra, Integer duration, Integer price, Boolean screenOff) {
        super(eventName);
        this.state = state;
        this.reason = reason;
        this.appPackageId = appPackageId;
        this.glanceId = glanceId;
        this.source = source;
        this.gpid = gpid;
        this.action = action;
        this.extra = extra;
        this.duration = duration;
        this.price = price;
        this.screenOff = screenOff;
    }

    @Override
    public void populateProperties(Bundle props) {
        putIfSet(props, "state", state);
        putIfSet(props, "reason", reason);
        putIfSet(props, "appPackageId", appPackageId);
        putIfSet(props, "glanceId", glanceId);
        putIfSet(props, "source", source);
        putIfSet(props, "gpid", gpid);
        putIfSet(props, "action", action);
        putIfSet(props, "extra", extra);
        if (duration != null)
            props.putInt("duration", duration);
        if (price != null)
            props.putInt("price", price);
        if (screenOff != null)
            props.putBoolean("screenOff", screenOff);
    }

    static void putIfSet(Bundle props, String key, String value) {
        if (value != null)
            props.putString(key, value);
    }
}
