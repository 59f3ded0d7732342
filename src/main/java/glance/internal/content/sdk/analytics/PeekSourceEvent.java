/*
 * An analytics event that adds a peek source and an apkv string to the base glance fields.
 * populateProperties writes each into the properties Bundle only when it is non-null, so an unset
 * value leaves no key.
 */
package glance.internal.content.sdk.analytics;

import android.os.Bundle;

import glance.content.sdk.GlanceAnalyticsSession;

public final class PeekSourceEvent extends GlanceAnalyticsEvent
{
    public String peekSource;
    public String apkv;

    public PeekSourceEvent(long timeInSecs, GlanceAnalyticsSession.Mode mode, String eventName, String sessionId, String pkg, String glanceId, String impressionId)
    {
        super(timeInSecs, mode, eventName, sessionId, pkg, glanceId, impressionId);
    }

    @Override
    public final void populateProperties(Bundle props)
    {
        if (peekSource != null)
            props.putString("peekSource", peekSource);

        if (apkv != null)
            props.putString("apkv", apkv);
    }

}
