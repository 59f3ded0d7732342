package glance.internal.content.sdk.analytics.gaming;

import android.os.Bundle;

/**
 * A game analytics event: its type, its time and the properties each kind writes.
 */
public abstract class GamingEventBase
{
    private final String eventType;
    public final long time;

    protected GamingEventBase(String eventType, long time)
    {
        this.eventType = eventType;
        this.time = time;
    }

    public String getEventType()
    {
        return eventType;
    }

    public abstract void populateProperties(Bundle props);

    public Bundle getProperties()
    {
        Bundle props = new Bundle();
        props.putLong("time", time);
        populateProperties(props);
        return props;
    }
}
