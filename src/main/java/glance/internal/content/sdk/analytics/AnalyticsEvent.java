package glance.internal.content.sdk.analytics;

import android.os.Bundle;

/**
 * An event with a name whose properties are written into a Bundle by populateProperties.
 */
public abstract class AnalyticsEvent implements EventDescriptor {
    public final String eventName;

    protected AnalyticsEvent(String eventName) {
        this.eventName = eventName;
    }

    public abstract void populateProperties(Bundle props);

    @Override
    public String getCanonicalName() {
        return eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    public Bundle toBundle() {
        Bundle props = new Bundle();
        populateProperties(props);
        return props;
    }
}
