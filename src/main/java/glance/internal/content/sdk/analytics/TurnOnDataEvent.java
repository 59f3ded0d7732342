package glance.internal.content.sdk.analytics;

/**
 * Marker event with no properties. Its tag is not part of either name.
 */
public final class TurnOnDataEvent implements EventDescriptor
{
    public final String tag;
    public final long createdAtMillis;

    public TurnOnDataEvent(String tag)
    {
        this.tag = tag;
        // Set when the object is constructed, not when the event is sent.
        this.createdAtMillis = System.currentTimeMillis();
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
