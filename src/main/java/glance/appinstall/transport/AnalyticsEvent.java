/*
 * EventDescriptor backed by one name string. That string is returned unchanged as both the
 * canonical name and the event name, so the two values can never differ, and a null name gives
 * null for both.
 */
package glance.appinstall.transport;

import glance.internal.content.sdk.analytics.EventDescriptor;

/**
 * Analytics event identified by its name.
 */
public final class AnalyticsEvent implements EventDescriptor {
    public final String name;

    public AnalyticsEvent(String name) {
        super();
        this.name = name;
    }

    @Override
    public final String getCanonicalName() {
        return name;
    }

    @Override
    public final String getEventName() {
        return name;
    }
}
