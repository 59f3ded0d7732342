package glance.internal.content.sdk.analytics;

/**
 * Where an app start came from: the referrer and uri of the intent, at time (ms).
 */
public final class ReferrerEvent implements EventDescriptor
{
    public final long time;
    public final String eventType;
    public final String referrer;
    public final String uri;

    public ReferrerEvent(long time, String eventType, String referrer, String uri)
    {
        this.time = time;
        this.eventType = eventType;
        this.referrer = referrer;
        this.uri = uri;
    }

    @Override
    public String getCanonicalName()
    {
        return "referrer";
    }

    @Override
    public String getEventName()
    {
        return "referrer";
    }
}
