/*
 * A glance-started analytics event carrying the notification count, the network type and a
 * feature-bank flag. populateProperties copies these into the outgoing Bundle, and toString
 * renders them with the inherited identifiers for logging.
 */
package glance.internal.content.sdk.analytics;

import android.os.Bundle;

import glance.content.sdk.GlanceAnalyticsSession;
import glance.internal.sdk.commons.DeviceNetworkType;

public final class GlanceStartedEvent extends GlanceAnalyticsEvent
{
    public Integer notificationCount;
    public DeviceNetworkType networkType;
    public boolean featureBank;

    @Override
    public final void populateProperties(Bundle props)
    {
        // Optional values are written only when set, so notifCount and networkType are left out
        // rather than stored as null.
        if (notificationCount != null)
            props.putInt("notifCount", notificationCount);

        if (networkType != null)
            props.putString("networkType", networkType.name());

        // featureBank is primitive, so it is always written, defaulting to false when never
        // assigned.
        props.putBoolean("isFeatureBank", featureBank);
    }

    public GlanceStartedEvent(long timeInSecs, GlanceAnalyticsSession.Mode mode, String eventName, String sessionId, String pkg, String glanceId, String impressionId)
    {
        super(timeInSecs, mode, eventName, sessionId, pkg, glanceId, impressionId);
    }

    @Override
    public String toString()
    {
        return "GlanceStartedEvent{" +
            "notificationCount=" + notificationCount +
            ", networkType=" + networkType +
            ", eventName='" + eventName + '\'' +
            ", sessionId=" + sessionId +
            ", mode=" + mode +
            ", glanceId='" + glanceId + '\'' +
            ", timeInSecs=" + timeInSecs +
            ", gpid='" + gpid + '\'' +
            ", impressionId='" + impressionId + '\'' +
            ", isFeatureBank='" + featureBank + '\'' +
            '}';
    }
}
