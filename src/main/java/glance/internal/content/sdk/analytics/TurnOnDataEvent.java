package glance.internal.content.sdk.analytics;

/**
 * Game-centre "turn on data" event: its type (e.g. "onClicked") and when it was made. The type is
 * not part of either name.
 */
public final class TurnOnDataEvent implements EventDescriptor
{
    public final String eventType;
    public final long time;

    public TurnOnDataEvent(String eventType)
    {
        this.eventType = eventType;
        // Set when the object is constructed, not when the event is sent.
        this.time = System.currentTimeMillis();
    }

    @Override
    public final String getCanonicalName()
    {
        return "turn_on_data";
    }

    @Override
    public final String getEventName()
    {
        return "turn_on_data";
    }
}
