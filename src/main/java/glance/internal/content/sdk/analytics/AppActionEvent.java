/*
 * The values bundle is filled once, in the constructor, and populateProperties copies it into the
 * outgoing props. The first constructor covers plain app actions with an optional int value and
 * flag. The second covers service requests with request, ad and redirect details.
 */
package glance.internal.content.sdk.analytics;

import android.os.Bundle;

import static glance.internal.content.sdk.analytics.ActionEvent.putIfSet;

/**
 * An app action (install, open, shown, cancelled, or an OCI service request) named by its
 * eventName argument. Values left null are not sent.
 */
public final class AppActionEvent extends AnalyticsEvent {
    public final Bundle values = new Bundle();

    public AppActionEvent(String appPackageId, String actionType, String glanceId, String action, String gpid,
                          String eventName, Integer value, Boolean flag) {
        super(eventName);
        putIfSet(values, "appPackageId", appPackageId);
        putIfSet(values, "actionType", actionType);
        putIfSet(values, "glanceId", glanceId);
        putIfSet(values, "action", action);
        putIfSet(values, "gpid", gpid);
        // value and flag are boxed so that null can mean absent; a 0 or false is still sent.
        if (value != null)
            values.putInt("value", value);
        if (flag != null)
            values.putBoolean("flag", flag);
    }

    public AppActionEvent(String actionType, String requestId, String requestedAt, String packageName, String gpid,
                          String eventName, String advertiser, String glanceId, String impressionId, String redirectUrl,
                          String modelName, String openedTimestamp) {
        super(eventName);
        putIfSet(values, "actionType", actionType);
        putIfSet(values, "requestId", requestId);
        putIfSet(values, "requestedAt", requestedAt);
        putIfSet(values, "packageName", packageName);
        putIfSet(values, "gpid", gpid);
        putIfSet(values, "advertiser", advertiser);
        putIfSet(values, "glanceId", glanceId);
        putIfSet(values, "impressionId", impressionId);
        putIfSet(values, "redirectUrl", redirectUrl);
        putIfSet(values, "modelName", modelName);
        putIfSet(values, "openedTimestamp", openedTimestamp);
    }

    @Override
    public void populateProperties(Bundle props) {
        // The copy is made on every call, so anything put into the public values bundle later also
        // appears in the properties.
        props.putAll(values);
    }
}
